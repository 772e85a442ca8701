/*
 * Adds up a connection's sent and received sizes in atomic counters, notes whether it opened, and
 * on the first onEnd sends one game_net_metrics event with gid, type, room, opened flag, end code,
 * both totals and the milliseconds since the monitor was made.
 */
package com.yy.game.cocos2d;

import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts a game connection's traffic and reports it once when the connection ends.
 */
public class NetMetricsMonitor {
    private final String gid;
    private final String networkType;
    private final String roomId;
    private final AtomicLong sentBytes = new AtomicLong();
    private final AtomicLong receivedBytes = new AtomicLong();
    /**
     * Taken at construction, so the duration also covers the time before the socket opened.
     */
    private final long startTime = System.currentTimeMillis();
    private volatile boolean opened;
    private volatile boolean reported;

    public NetMetricsMonitor(String gid, String networkType, String roomId) {
        this.gid = gid;
        this.networkType = networkType;
        this.roomId = roomId;
    }

    void onOpen() {
        opened = true;
    }

    void onSend(int bytes) {
        sentBytes.addAndGet(bytes);
    }

    void onReceive(int bytes) {
        receivedBytes.addAndGet(bytes);
    }

    /**
     * Synchronized with the reported flag, so only the first end is reported; later codes, and
     * traffic counted after it, are dropped.
     */
    synchronized void onEnd(int code) {
        if (reported) {
            return;
        }
        reported = true;
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("game_net_metrics")
                .put("gid", gid).put("type", networkType).put("roomid", roomId)
                .put("opened", String.valueOf(opened)).put("code", String.valueOf(code))
                .put("sent", String.valueOf(sentBytes.get())).put("received", String.valueOf(receivedBytes.get()))
                .put("duration", String.valueOf(System.currentTimeMillis() - startTime)));
    }
}

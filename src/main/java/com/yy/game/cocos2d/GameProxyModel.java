package com.yy.game.cocos2d;

import com.yy.base.logger.MLog;
import com.yy.hiyo.proto.ProtoManager;

/**
 * Sends a game's net proxy frames (header and body from the game) to the game server.
 */
@Deprecated
public enum GameProxyModel {
    instance;
    static final String TAG = "GameProxyModel";
    private volatile NetMetricsMonitor monitor;

    /** A frame the game sends through the app's connection. */
    public static class ProxyData {
        public final String context;
        public final byte[] header;
        public final byte[] body;
        public final String sessionKey;

        ProxyData(String context, byte[] header, byte[] body, String sessionKey) {
            this.context = context;
            this.header = header;
            this.body = body;
            this.sessionKey = sessionKey;
        }
    }

    public void proxySend(String context, byte[] header, byte[] body, String key) {
        NetMetricsMonitor current = monitor;
        if (current != null) {
            current.onSend((header == null ? 0 : header.length) + (body == null ? 0 : body.length));
        }
        ProtoManager.getInstance().send(new ProxyData(context, header, body, key), null);
    }

    public void registerGameProxyNotify() {
        MLog.info(TAG, "registerGameProxyNotify");
    }

    public void setNetMetricsMonitor(NetMetricsMonitor monitor) {
        this.monitor = monitor;
    }
}

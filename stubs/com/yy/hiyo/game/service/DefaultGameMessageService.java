// Stand-in for the in-game message service: keeps what was sent ("to:json") and hands what a run injects to the listeners.
package com.yy.hiyo.game.service;

import com.yy.appbase.data.UserInfoBean;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.IGameMsgListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultGameMessageService implements IGameMessageService {
    public final List<String> sent = new CopyOnWriteArrayList<>();
    private final List<IGameMsgListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void sendMsgReqBroadcast(String json, String roomId, long type) {
        sent.add(roomId + ":" + json);
    }

    @Override
    public void sendMsgReqUnio(String json, long uid, long type) {
        sent.add(uid + ":" + json);
    }

    @Override
    public void sendMsgReq(String roomId, UserInfoBean user, String content) {
        sent.add(roomId + ":" + content);
    }

    @Override
    public void sendMsgReq(long uid, UserInfoBean user, String content) {
        sent.add(uid + ":" + content);
    }

    @Override
    public void addGameMsgListener(IGameMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeGameMsgListener(IGameMsgListener listener) {
        listeners.remove(listener);
    }

    public void receiveExpress(long uid, String json) {
        for (IGameMsgListener listener : listeners) {
            listener.onExpressNotify(uid, json);
        }
    }

    public void receiveExpressBroadcast(String roomId, long uid, String json) {
        for (IGameMsgListener listener : listeners) {
            listener.onExpressBrocstNotify(roomId, uid, json);
        }
    }

    public void receiveBarrage(BarrageInfo info, String roomId, int state) {
        for (IGameMsgListener listener : listeners) {
            listener.onBarrageNotify(info, roomId, state);
        }
    }
}

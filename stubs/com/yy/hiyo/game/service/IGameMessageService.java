// Stand-in for the in-game message service (emoji and barrage between players).
package com.yy.hiyo.game.service;

import com.yy.hiyo.game.base.IGameMsgListener;

public interface IGameMessageService {
    void sendMsgReqBroadcast(String json, String roomId, long type);

    void sendMsgReqUnio(String json, long uid, long type);

    void addGameMsgListener(IGameMsgListener listener);

    void removeGameMsgListener(IGameMsgListener listener);
}

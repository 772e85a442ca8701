// Stand-in for the in-game message service (emoji and barrage between players).
package com.yy.hiyo.game.service;

import com.yy.appbase.data.UserInfoBean;
import com.yy.hiyo.game.base.IGameMsgListener;

public interface IGameMessageService {
    void sendMsgReqBroadcast(String json, String roomId, long type);

    void sendMsgReqUnio(String json, long uid, long type);

    void sendMsgReq(String roomId, UserInfoBean user, String content);

    void sendMsgReq(long uid, UserInfoBean user, String content);

    void addGameMsgListener(IGameMsgListener listener);

    void removeGameMsgListener(IGameMsgListener listener);
}

// Stand-in for the game message service's listener.
package com.yy.hiyo.game.base;

public interface IGameMsgListener {
    void onSendMsgRes();

    void onJoinRoomSuccess();

    void onJoinRoomFail(long code);

    void onExpressNotify(long uid, String msg);

    void onExpressBrocstNotify(String roomId, long uid, String msg);

    void onBarrageNotify(BarrageInfo info, String roomId, int state);
}

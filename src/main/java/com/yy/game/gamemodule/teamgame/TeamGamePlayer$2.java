package com.yy.game.gamemodule.teamgame;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.GameErrorLogger;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.IGameMsgListener;

class TeamGamePlayer$2 implements IGameMsgListener {

    final TeamGamePlayer player;

    TeamGamePlayer$2(TeamGamePlayer player) {
        this.player = player;
    }

    /**
     * Only barrage messages are handled; every other callback is a deliberate no-op.
     */
    @Override
    public void onSendMsgRes() {

    }

    @Override
    public void onJoinRoomSuccess() {

    }

    @Override
    public void onJoinRoomFail(long code) {

    }

    @Override
    public void onExpressNotify(long from, String message) {

    }

    @Override
    public void onBarrageNotify(BarrageInfo info, String message, int msgId) {
        try {
            // Dispatch runs on a worker. The catch only covers failures in submitting it, not
            // errors inside the task.
            YYTaskExecutor.execute(new BarrageDispatchTask(player,msgId,message,info));
        } catch (Exception e) {
            GameErrorLogger.logError("teamGame", e);
        }

    }

    @Override
    public void onExpressBrocstNotify(String sessionId, long uid, String expresskv) {

    }


}

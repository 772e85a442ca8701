/*
 * Receives game message callbacks for a 2v2 player and acts only on emoji broadcasts and barrages.
 * It hands each one to a background task that checks the room and then updates the UI on the main
 * thread. The other callbacks do nothing.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.IGameMsgListener;

/**
 * 消息回调接口
 *
 */

class Pk2v2MessageListener implements IGameMsgListener {

    final Pk2v2GamePlayer player;

    Pk2v2MessageListener(Pk2v2GamePlayer player) {
        this.player = player;
    }

    @Override
    public void onSendMsgRes() {

    }

    @Override
    public void onJoinRoomSuccess() {

    }

    @Override
    public void onJoinRoomFail(long errorCode) {

    }

    /**
     * 接收到表情
     */
    @Override
    public void onExpressNotify(long uid,String msg) {

    }

    /**
     * 收到多人表情
     */
    @Override
    public void onExpressBrocstNotify(String roomId,long uid,String msg) {
        try {
            YYTaskExecutor.execute(new EmojiBroadcastTask(this, roomId, msg, uid));
        } catch (Exception e) {
            MLog.error("Pk2v2GamePlayer", e);
        }
    }

    /**
     * 接收弹幕
     */
    @Override
    public void onBarrageNotify(BarrageInfo msgInfo ,String roomId,int state) {
        try {
            // The state argument becomes the task's barrage type, which decides whether the room
            // id is checked.
            YYTaskExecutor.execute(new BarrageDisplayTask(this, state, roomId, msgInfo));
        } catch (Exception e) {
            MLog.error("Pk2v2GamePlayer", e);
        }
    }

}

/*
 * Turns a play-again answer from the server into a main-thread call on the caller's
 * PlayAgainCallback. On success it also records the returned team in the controller and
 * TeamRoomDataModel, sets the clamped heartbeat interval and starts the heartbeat before the
 * callback runs. On error it forwards the code, message and date unchanged.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainListener;

/**
 * 再来一局回调callback
 */
class PlayAgainAdapter implements PlayAgainListener {

    private final PlayAgainCallback callback;
    private final TeamRoomController controller;

    PlayAgainAdapter(TeamRoomController controller, PlayAgainCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * 成功的回调
     */
    @Override
    public void onSuccess(final TeamInfo teamInfo, final long heartBeat) {
        //使用主线程 callback 返回
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // All state changes sit behind this check, so a null callback or a null team
                // leaves teamId, the stored team and the heartbeat untouched.
                if (callback == null || teamInfo == null) {
                    return;
                }
                //把teamInfo的数据保存到controller
                controller.teamId = teamInfo.getTeamId();
                TeamRoomDataModel.instance.putTeamInfo(teamInfo);
                controller.heartbeatSeconds = controller.clampHeartbeat(heartBeat);
                //开启队伍心跳，
                controller.startHeartbeat();
                // This runs after startHeartbeat, so the caller sees the team only once its
                // heartbeat is scheduled.
                callback.onSuccess(teamInfo.getGameId(), teamInfo.getTeamTemplate(), teamInfo.getRoomId(), teamInfo.getTeamId());
            }
        });
    }

    @Override
    public void onError(final String errorcode, final String message, final long date) {
        // Errors change no state.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(errorcode, message, date);
                }
            }
        });
    }
}

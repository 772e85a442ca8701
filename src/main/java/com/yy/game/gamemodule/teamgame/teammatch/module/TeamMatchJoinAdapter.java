/*
 * Handles the answer to a joinTeam request. Success follows the same path as the team-info answer:
 * teamId and the stored team are updated and the clamped heartbeat is started on the delivering
 * thread, then the team is posted to the TeamMatchRequestCallback on the main thread. The error
 * answer carries only codes, so the adapter keeps the requested team id, game and puid and the
 * error callback can report which request failed.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.listener.TeamMatchJoinCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMatchRequestCallback;
import com.yy.hiyo.game.base.bean.GameInfo;

class TeamMatchJoinAdapter implements TeamMatchJoinCallback {

    private final TeamMatchRequestCallback callback;
    private final TeamRoomController controller;
    /**
     * These copies of the joinTeam arguments are used only by onError.
     */
    private final String requestTeamId;
    private final GameInfo gameInfo;
    private final long requestId;

    TeamMatchJoinAdapter(TeamRoomController controller, TeamMatchRequestCallback callback, String teamId, GameInfo gameInfo, long puid) {
        this.controller = controller;
        this.callback = callback;
        this.requestTeamId = teamId;
        this.gameInfo = gameInfo;
        this.requestId = puid;
    }

    @Override
    public void onSuccess(final TeamInfo teamInfo, long heartbeat) {
        if (teamInfo != null) {
            controller.teamId = teamInfo.getTeamId();
            TeamRoomDataModel.instance.putTeamInfo(teamInfo);
        }
        controller.heartbeatSeconds = controller.clampHeartbeat(heartbeat);
        controller.startHeartbeat();
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(teamInfo);
                }
            }
        });
    }

    @Override
    public void onError(final long error, final int innerError) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // gameInfo.gid is read on the main thread when this runs, not when the error
                    // arrived.
                    callback.onError(requestTeamId, gameInfo.gid, requestId, error, innerError);
                }
            }
        });
    }

}

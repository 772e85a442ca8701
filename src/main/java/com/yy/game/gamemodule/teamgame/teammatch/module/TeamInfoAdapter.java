/*
 * Handles the answer to the team-info request from initTeamInfo. It updates the controller and
 * TeamRoomDataModel directly on the thread that delivers the answer, then posts the result to the
 * caller's TeamInfoCallback on the main thread. Errors carry only a numeric code and change no
 * state.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoRequestCallback;

class TeamInfoAdapter implements TeamInfoRequestCallback {

    private final TeamRoomController controller;
    private final TeamInfoCallback callback;

    TeamInfoAdapter(TeamRoomController controller, TeamInfoCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final TeamInfo teamInfo, long heartbeat) {
        // A null team keeps the previous teamId and stored team. The heartbeat below is still
        // restarted from that old id, and does nothing if the id is empty; the callback still
        // receives the null team.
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
    public void onError(final long error) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

}

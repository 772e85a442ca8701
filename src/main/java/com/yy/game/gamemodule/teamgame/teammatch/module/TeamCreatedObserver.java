/*
 * Passes the replies to a team-creation request on to the controller and to the caller's
 * TeamResultCallback. Team info goes to handleTeamCreated along with the callback. Errors go only
 * to the callback, posted on the main thread.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.callback.TeamInfoObserver;
import com.yy.game.gamemodule.teamgame.teammatch.callback.TeamResultCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

class TeamCreatedObserver implements TeamInfoObserver {
    final TeamRoomController controller;
    final TeamResultCallback callback;

    TeamCreatedObserver(TeamRoomController controller, TeamResultCallback teamResultCallback) {
        this.controller = controller;
        this.callback = teamResultCallback;
    }

    /**
     * Team changes are not acted on; only onTeamInfo and onError reach the controller or callback.
     */
    @Override
    public void onTeamInfoChanged(TeamInfo teamInfo) {
    }

    @Override
    public void onTeamInfo(TeamInfo teamInfo, long heartbeatSeconds) {
        this.controller.handleTeamCreated(teamInfo, heartbeatSeconds, this.callback);
    }

    @Override
    public void onError(final long errorCode) {
        // The error is delivered on the main thread, and a null callback means nobody is told.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }
}

/*
 * Handles the answer to startTeamMatch. Success changes nothing, so the status that startTeamMatch
 * set before sending stays as it is. An error rolls that status back (5 to 4, 2 to 1) and reports
 * the code to the controller's current match listener on the main thread.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamStartCallback;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;

/**
 * 队伍开始匹配 的回调，
 */
class TeamStartAdapter implements TeamStartCallback {

    private final TeamRoomController controller;
    private final String teamId;
    TeamStartAdapter(TeamRoomController controller, String teamId) {
        this.controller = controller;
        this.teamId = teamId;
    }

    @Override
    public void onSuccess(String teamId, boolean started) {
    }

    @Override
    public void onError(final long code) {
        // The lookup uses the id captured at construction, not the id given to onSuccess. Statuses
        // other than 5 and 2 are left as they are.
        TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(teamId);
        if (teamInfo != null) {
            if (teamInfo.getStatus() == 5) {
                TeamRoomDataModel.instance.setTeamStatus(teamId, 4);
            } else if(teamInfo.getStatus() == 2) {
                TeamRoomDataModel.instance.setTeamStatus(teamId, 1);
            }
        }
        //队伍开始匹配的回调
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (controller.teamMatchListener != null) {
                    controller.teamMatchListener.onMatchError(code);
                }
            }
        });
    }
}

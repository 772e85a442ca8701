/*
 * Fetches team info at most once per heartbeat interval. On success it copies the team id and
 * interval into the controller and starts its heartbeat. The shared fields lastRefreshTime and
 * heartbeatSeconds act as the throttle, and a lastRefreshTime of 0 means no refresh has succeeded
 * yet.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.logger.MLog;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamMatchProtocol;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoRequestCallback;

class RefreshTeamInfoTask implements Runnable {
    final TeamRoomController controller;

    RefreshTeamInfoTask(TeamRoomController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Only refresh when never refreshed or the refresh interval has elapsed
        if (this.controller.lastRefreshTime == 0 || now - this.controller.lastRefreshTime >= this.controller.heartbeatSeconds * 1000L) {
            // Example: with heartbeatSeconds 10 and the last refresh at 5000 ms, a run at 14000 ms
            // is skipped (9000 < 10000), while a run at 15000 ms sends a request.
            TeamMatchProtocol.requestTeamInfo(new TeamInfoRequestCallback() {
                @Override
                public void onTeamInfo(TeamInfo teamInfo, long heartbeatSeconds) {
                    if (teamInfo == null) {
                        MLog.info("TeamRoomController", "refreshTeamInfo获取到的队伍信息是空的");
                        return;
                    }
                    // The timestamp is set only when info arrives, so after a null reply or an
                    // error the next run passes the throttle check again.
                    controller.lastRefreshTime = System.currentTimeMillis();
                    controller.teamId = teamInfo.getTeamId();
                    // The interval from the server replaces the old one before startHeartbeat, and
                    // the refresh throttle uses it too.
                    controller.heartbeatSeconds = heartbeatSeconds;
                    controller.startHeartbeat();
                }

                @Override
                public void onError(long errorCode) {
                    // Error 2001 stops heartbeats and resets the team status; any other error code
                    // changes nothing here.
                    if (errorCode == 2001) {
                        controller.stopHeartbeat();
                        controller.resetTeamStatus();
                    }
                }
            });
        }
    }
}

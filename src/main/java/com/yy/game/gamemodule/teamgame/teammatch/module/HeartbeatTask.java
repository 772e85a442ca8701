/*
 * Sends one heartbeat for the controller's current team and reacts to the reply through fields it
 * shares with TeamRoomController. Each run schedules the next run before sending, so the cycle
 * keeps going on its own.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.logger.MLog;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamMatchProtocol;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.HeartbeatCallback;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;

class HeartbeatTask implements Runnable {
    final TeamRoomController controller;

    HeartbeatTask(TeamRoomController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Rescheduling comes before the send, so a slow or lost reply does not delay the next
        // heartbeat.
        this.controller.scheduleHeartbeat();
        TeamMatchProtocol.sendHeartbeat(this.controller.teamId, new HeartbeatCallback() {
            @Override
            public void onTimeout() {
                // heartbeatTimeouts counts consecutive timeouts; any reply resets it to 0.
                controller.heartbeatTimeouts++;
                // Leave the team after three consecutive heartbeat timeouts
                if (controller.heartbeatTimeouts == 3) {
                    // The equality check fires only once per streak: a fourth timeout makes the
                    // count 4 and skips this block. A team already in status 7, or no longer in
                    // the data model, is left unchanged.
                    MLog.info("TeamRoomController", "心跳超时，自动退出");
                    TeamInfo team = TeamRoomDataModel.instance.getTeamInfo(controller.teamId);
                    if (team != null && team.getStatus() != 7) {
                        TeamRoomDataModel.instance.setTeamStatus(controller.teamId, 8);
                    }
                }
            }

            @Override
            public void onResult(long errorCode) {
                controller.heartbeatTimeouts = 0;
                // Only error code 2001 stops further heartbeats; any other code keeps the cycle
                // running.
                if (errorCode == 2001) {
                    controller.stopHeartbeat();
                }
            }
        });
    }
}

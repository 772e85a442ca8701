/*
 * Receives the numeric uid after TeamMatchProtocol.leaveTeam sends the leave.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;


public interface LeaveTeamCallback {
    void onLeft(long uid);
}

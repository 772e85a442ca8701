/*
 * Receives a team info result with its heartbeat interval, or an error code.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

public interface TeamInfoListener {
    void onError(long errorCode);

    void onTeamInfo(TeamInfo teamInfo, long heartbeatSeconds);
}

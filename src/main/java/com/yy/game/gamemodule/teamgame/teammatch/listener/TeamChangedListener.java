/*
 * Receives a team's new state; registered through TeamRoomListener.setTeamChangedListener.
 */
package com.yy.game.gamemodule.teamgame.teammatch.listener;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

public interface TeamChangedListener {
    void onTeamChanged(TeamInfo teamInfo);
}

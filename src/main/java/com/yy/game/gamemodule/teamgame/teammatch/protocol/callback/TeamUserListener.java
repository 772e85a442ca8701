/*
 * Told of a team member's change, with the uid as text and the profile.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.hiyo.game.base.TeamUserInfo;

public interface TeamUserListener {
    void onTeamUserChanged(String teamId, String uid, TeamUserInfo userInfo);
}

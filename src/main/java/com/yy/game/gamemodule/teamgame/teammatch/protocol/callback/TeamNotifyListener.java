/*
 * TeamSocket calls one method per push, after converting pushed teams into TeamInfo and member
 * uids into text. Status values pass through from the server unchanged.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.hiyo.game.base.TeamUserInfo;

/**
 * The team pushes a team socket hands on.
 */
public interface TeamNotifyListener {
    void onRoomStateChanged(String teamId, String roomId, int teamTemplate);

    void onTeamMatchResult(TeamInfo teamInfo);

    void onTeamChanged(TeamInfo teamInfo);

    void onTeamUserChanged(String teamId, String uid, TeamUserInfo userInfo, int status);
}

/*
 * Team members answer: team and game ids, template, owner and member list, or an error code.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

public interface TeamMembersCallback {
    void onSuccess(String teamId, String gameId, int teamTemplate, String owner, List<TeamUserInfo> members);

    void onError(long code);
}

package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.hiyo.game.base.TeamUserInfo;

/**
 * A member of the team cancelled its matching.
 */
public interface CancelMatchListener {
    /**
     * uid is the decimal text of userInfo's uid, as TeamSocket hands it on.
     */
    void onCancelledMatchUser(String teamId, String uid, TeamUserInfo userInfo);
}

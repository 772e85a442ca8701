package com.yy.game.gamemodule.teamgame.teammatch.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * The match page's view of the team's matching. It is the team room's match listener: a pushed
 * match result is the match success.
 */
public interface TeamMatchCallback extends com.yy.game.gamemodule.teamgame.teammatch.listener.TeamMatchCallback {
    void onTeamMatchSuccess(TeamInfo teamInfo);

    void onElapsedTick(long elapsed);

    @Override
    default void onMatchResult(TeamInfo teamInfo) {
        onTeamMatchSuccess(teamInfo);
    }

    /**
     * Errors from starting to match are dropped unless overridden.
     */
    @Override
    default void onMatchError(long code) {
    }
}

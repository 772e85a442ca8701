package com.yy.game.gamemodule.teamgame.teammatch.listener;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * The team room's match listener: the pushed match result, or the error of starting to match.
 */
public interface TeamMatchCallback {
    /**
     * The callback package's TeamMatchCallback extends this and treats a result as match success.
     */
    void onMatchResult(TeamInfo teamInfo);

    void onMatchError(long code);
}

package com.yy.game.gamemodule.teamgame.teammatch.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoRequestCallback;

/**
 * Follows a team request: the team answered, and later changes of it.
 */
public interface TeamInfoObserver extends TeamInfoRequestCallback {
    /**
     * Called on later changes, after the request's own answer.
     */
    void onTeamInfoChanged(TeamInfo teamInfo);
}

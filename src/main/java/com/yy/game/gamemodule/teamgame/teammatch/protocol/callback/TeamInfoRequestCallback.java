package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamInfoListener;

/**
 * Answer to a team info request. It is the protocol's TeamInfoListener under the name its callers
 * use: an answer reaches onSuccess, which hands it to onTeamInfo unless overridden.
 */
public interface TeamInfoRequestCallback extends TeamInfoListener {
    /**
     * Overriding this bypasses onTeamInfo.
     */
    default void onSuccess(TeamInfo teamInfo, long heartbeatSeconds) {
        onTeamInfo(teamInfo, heartbeatSeconds);
    }

    /**
     * Empty by default, so a callback that overrides neither method ignores the answer.
     */
    @Override
    default void onTeamInfo(TeamInfo teamInfo, long heartbeatSeconds) {
    }
}

/*
 * Answer carrying a team model alone, without heartbeat seconds, or an error code.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

public interface TeamInfoCallback {
    void onSuccess(TeamInfo teamInfo);

    void onError(long code);
}

/*
 * Join result: the team and a heartbeat value, or an error with an inner code.
 */
package com.yy.game.gamemodule.teamgame.teammatch.listener;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

public interface TeamMatchJoinCallback {
    void onSuccess(TeamInfo teamInfo, long heartbeat);

    void onError(long error, int innerError);
}

/*
 * Match request answer: the team model, or the team, game, puid and two error values.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

public interface TeamMatchRequestCallback {
    void onSuccess(TeamInfo teamInfo);

    void onError(String teamId, String gid, long puid, long error, int innerError);
}

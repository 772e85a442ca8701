/*
 * Play again answer as game, template, room and team ids, or an error.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;


public interface PlayAgainCallback {
    void onSuccess(String gameId, int teamTemplate, String roomId, String teamId);

    void onError(String code, String msg, long date);
}

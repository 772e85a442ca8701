/*
 * Team status sync answer: the team id, plus the server's code on failure.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;


public interface TeamActionCallback {
    void onSuccess(String teamId);

    void onError(String teamId, long code);
}

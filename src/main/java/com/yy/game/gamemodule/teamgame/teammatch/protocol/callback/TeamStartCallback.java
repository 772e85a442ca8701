/*
 * Match start answer; TeamMatchProtocol always reports started as true on success.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;


public interface TeamStartCallback {
    void onSuccess(String teamId, boolean started);

    void onError(long code);
}

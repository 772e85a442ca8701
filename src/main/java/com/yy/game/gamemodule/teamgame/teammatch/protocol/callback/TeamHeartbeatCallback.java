/*
 * Heartbeat answer: seconds until the next heartbeat, or the server's code.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;


public interface TeamHeartbeatCallback {
    void onSuccess(long nextSeconds);

    void onError(long code);
}

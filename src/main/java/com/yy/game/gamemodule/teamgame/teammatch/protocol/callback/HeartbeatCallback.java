package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;


/**
 * Answer to a heartbeat of a given team: the result code (0 when alive), or a timeout.
 */
public interface HeartbeatCallback {
    void onTimeout();

    /**
     * errorCode is 0 after any successful heartbeat, whatever interval came back.
     */
    void onResult(long errorCode);
}

package com.yy.game.gamemodule.teamgame.teammatch.callback;

/**
 * The result of creating a team: its id, or the server's error.
 */
public interface TeamResultCallback {
    void onResult(String teamId);

    /**
     * Errors are ignored unless overridden.
     */
    default void onError(long code) {
    }
}

/*
 * Lifecycle events per context, named callbacks and return-code reports for a URI.
 */
package com.yy.game.bridge.api;

public interface GameLifeListener {
    void notifyGameReady(String context);

    void notifyGameExit(String context);

    void notifyCallback(String context, String function);

    void reportReturnCode(String uri, int status, int code);
}

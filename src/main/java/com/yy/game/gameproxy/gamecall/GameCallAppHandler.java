/*
 * Contract for objects that take named calls from a game, with setters for context and session
 * key.
 */
package com.yy.game.gameproxy.gamecall;

import java.util.Map;

@Deprecated
public interface GameCallAppHandler {
    void setContext(String context);

    void setSessionKey(String key);

    void handleCall(String callName, Map<String,Object> paramMap, int appId);
}

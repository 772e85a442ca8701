package com.yy.game.bridge;

import java.util.Map;

/**
 * What the game proxies share: the way to call the running game.
 */
public interface GameProxyContext {
    /**
     * In CocosGameView the call is dropped while no launcher has been started.
     */
    void callGame(String funcName, Map args, int type);
}

/*
 * Access to one game view's four proxies, each typed as its callback interface.
 */
package com.yy.game.bridge.api;

public interface GameProxyHost {
    GameLifeListener getLifeProxy();

    GameUtilCallback getUtilProxy();

    GameCocosCallback getCocosProxy();

    GameInfoCallback getInfoProxy();
}

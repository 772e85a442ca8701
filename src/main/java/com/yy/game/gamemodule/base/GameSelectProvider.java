package com.yy.game.gamemodule.base;

/**
 * A panel to select a game mode before playing.
 */
public interface GameSelectProvider {
}

package com.yy.game.gamemodule.base;

/**
 * A player for the matching step before a game.
 */
public interface MatchGamePlayer {
}

package com.yy.game.gamemodule.base;

/**
 * The matching step of a team game.
 */
public interface TeamMatchLifecycleProvider {
}

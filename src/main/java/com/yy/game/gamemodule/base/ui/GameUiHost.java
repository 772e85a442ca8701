/*
 * Empty marker interface for the host object passed to BaseGameController.
 */
package com.yy.game.gamemodule.base.ui;

public interface GameUiHost {
}

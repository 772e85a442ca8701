/*
 * Callbacks from ModeCenterController to its owner: user actions, back or close, an available mode
 * being chosen, and window detach.
 */
package com.yy.game.gamemodule.teamgame.modecenter;

import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

public interface ModeCenterListener {
    void onModeCenterAction(ModeCenterAction action);
    void onBack();
    void onGameModeSelected(GameModeInfo modeInfo);
    void onRelease();
}

package com.yy.game.module.gameroom.ui;

import com.yy.game.module.gameroom.barrage.GameRoomBarrage;
import com.yy.game.module.gameroom.emotion.EmotionPanel;
import com.yy.game.module.gameroom.topbar.TopBarController;

/**
 * Builds the parts of a game room's UI for its player.
 */
public interface GameRoomUiFactory {
    EmotionPanel getEmotionPanel();

    GameRoomBarrage getBarrage();

    /**
     * The window casts this to View, so the controller must be a View.
     */
    TopBarController getTopBarController();
}

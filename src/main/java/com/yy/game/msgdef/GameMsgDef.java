package com.yy.game.msgdef;

/**
 * Message ids of the game module's windows.
 */
public class GameMsgDef {
    /**
     * A compile-time constant; users are built with the number inlined.
     */
    public static final int OPEN_GAME_VIDEO_SHARE_WINDOW = 0x1B01;
}

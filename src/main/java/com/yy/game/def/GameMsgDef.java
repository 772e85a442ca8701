package com.yy.game.def;

/**
 * Message ids of the game module.
 */
public class GameMsgDef {
    /**
     * Handlers compare against this constant, so the value must stay distinct from every other
     * message id.
     */
    public static final int CHECK_USER_COINS = 0x4001;
}

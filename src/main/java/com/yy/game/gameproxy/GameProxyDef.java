package com.yy.game.gameproxy;

/**
 * Constants shared by the proxies. GAME_CALL_TYPE is passed with every answer to the game.
 */
public class GameProxyDef {
    /** Tag of the net proxy frames the engine hands to the message listeners. */
    public static final int GAME_SEND_DATA_TAG = -1;
    /** Call type of the proxies' answers to the game. */
    public static final int GAME_CALL_TYPE = 1;
}

// Stand-in for the game notification id table.
package com.yy.hiyo.game.base;

public class GameNotificationDef {
    public static final int GAME_REJECT_INVITE = 0x3001;
    public static final int GAME_FULL = 0x3002;
    public static final int GAME_MAINTAINING = 0x3003;
    public static final int GAME_COIN_CHANGED = 0x3004;
}

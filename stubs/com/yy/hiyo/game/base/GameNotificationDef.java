// Stand-in for the game notification id table.
package com.yy.hiyo.game.base;

public class GameNotificationDef {
    public static final int GAME_REJECT_INVITE = 0x3001;
}

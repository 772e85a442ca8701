package com.yy.game.msg;

import com.yy.game.def.GameMsgDef;

/**
 * Message ids of the team match page and its coin checks.
 */
public class GameMessages {
    /** One coin check of a team's users, answered by the same handler as the PK's. */
    public static final int CHECK_USERS_COIN_ENOUGH = GameMsgDef.CHECK_USER_COINS;
    /**
     * Compile-time constants: users hold the number itself, so changing one needs them rebuilt.
     */
    public static final int GET_SELF_COINS = 0x4002;
    public static final int OPEN_TEAM_MATCH_WINDOW = 0x4003;
}

/*
 * Lists the reasons a game can finish, each with a fixed int that value() returns; for example,
 * OVER_TIME gives 2.
 */
package com.yy.game.utils;

/**
 * Game state definitions.
 */
public class GameStateDef {
    public enum GAME_FINISH_REASON {
        NOT_START(1), OVER_TIME(2);

        private final int value;

        GAME_FINISH_REASON(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}

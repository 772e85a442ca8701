// Stand-in for the game platform's game service definitions.
package com.yy.hiyo.game.service;

public interface IGameService {
    enum GAME_FROM {
        FROM_IM("2"), FROM_NOTIFY("3");

        private final String value;

        GAME_FROM(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}

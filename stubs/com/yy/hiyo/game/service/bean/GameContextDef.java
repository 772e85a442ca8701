// Stand-in for the game context definitions.
package com.yy.hiyo.game.service.bean;

public class GameContextDef {
    public enum GameFrom {
        ACTIVITY_PAGE_GAME("activity_page"),
        UNKNOWN("");

        private final String id;

        GameFrom(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}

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

    /** Where the user joined the game from. */
    public enum JoinFrom {
        UNKNOWN(""), FROM_IM("2"), FROM_NOTIFY("3"), FROM_HAGO_GROUP("4"), FROM_MATCH("5");

        private final String id;

        JoinFrom(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}

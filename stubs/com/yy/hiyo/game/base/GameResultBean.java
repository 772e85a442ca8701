// Stand-in for the game platform's game result, as the game sends it in JSON.
package com.yy.hiyo.game.base;

public class GameResultBean {
    public Ext ext;

    public static class Ext {
        public int matchMode;
    }
}

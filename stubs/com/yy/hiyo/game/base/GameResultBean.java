// Stand-in for the result a game reports when it ends, in JSON: for a PK game the winners (none for a tie), the scores, the win/lose count type, the coins won and the match mode.
package com.yy.hiyo.game.base;

import java.util.ArrayList;
import java.util.List;

public class GameResultBean {
    public List<Long> winners = new ArrayList<>();
    public int score;
    public int otherScore;
    public int times;
    public int coins;
    public Ext ext;

    public static class Ext {
        public int matchMode;
    }
}

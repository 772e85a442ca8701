// Stand-in for the result a PK game reports when it ends: the winners (none for a tie), the scores, the win/lose count type and the coins won.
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

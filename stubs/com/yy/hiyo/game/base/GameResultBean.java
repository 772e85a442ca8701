// Stand-in for the result a game reports when it ends, in JSON: for a PK game the winners (none for a tie), the scores, the win/lose count type, the coins won, the match mode and, for an MPL game, its single or PK results.
package com.yy.hiyo.game.base;

import java.util.ArrayList;
import java.util.List;

import net.ihago.activity.srv.mpl.PkResult;
import net.ihago.activity.srv.mpl.SingleResult;

public class GameResultBean {
    public List<Long> winners = new ArrayList<>();
    public int score;
    public int otherScore;
    public int times;
    public int coins;
    public Ext ext;
    public List<SingleResult> singleResults;
    public List<PkResult> pkResults;

    public static class Ext {
        public int matchMode;
    }
}

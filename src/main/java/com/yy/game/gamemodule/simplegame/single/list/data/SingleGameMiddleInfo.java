package com.yy.game.gamemodule.simplegame.single.list.data;

/**
 * The records of one game shown in the record grid.
 */
public class SingleGameMiddleInfo {
    /**
     * Left null when the first game has no play info; the grid's first cell then uses position 1.
     */
    public String recentPlayDate;
    public long recentScore;
    public String scoreType;
    public long todayBest;
    public int rank;
}

package com.yy.game.bean;

/**
 * The server's cooperation rank for a game result.
 */
public class GameCooperationRank {
    /**
     * Public and unchecked; rank stays 0 and gid null when the server leaves them out.
     */
    public String gid;
    public int rank;
}

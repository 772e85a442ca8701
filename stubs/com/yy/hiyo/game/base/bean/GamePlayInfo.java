// Stand-in for a locally kept record of a played game.
package com.yy.hiyo.game.base.bean;

public class GamePlayInfo {
    private final String gameId;
    private final String lastVersion;

    public GamePlayInfo(String gameId, String lastVersion) {
        this.gameId = gameId;
        this.lastVersion = lastVersion;
    }

    public String getGameId() {
        return gameId;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    private int gameModel;
    private int playCount;
    private long latestPlayTs;

    public GamePlayInfo(String gameId, String lastVersion, int gameModel, int playCount, long latestPlayTs) {
        this(gameId, lastVersion);
        this.gameModel = gameModel;
        this.playCount = playCount;
        this.latestPlayTs = latestPlayTs;
    }

    public int getGameModel() {
        return gameModel;
    }

    public int getPlayCount() {
        return playCount;
    }

    public long getLatestPlayTs() {
        return latestPlayTs;
    }
}

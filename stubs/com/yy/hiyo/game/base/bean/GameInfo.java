// Stand-in for the game info bean that the server sends.
package com.yy.hiyo.game.base.bean;

public class GameInfo {
    public String gid;
    public String gname;
    public String modulerVer;

    public String getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getModulerVer() {
        return modulerVer;
    }

    private boolean webGame;

    public boolean isWebGame() {
        return webGame;
    }

    public void setWebGame(boolean webGame) {
        this.webGame = webGame;
    }

    public int gameMode;
    public boolean goldGame;
    public String iconUrl;
    public int screenDire;
    public long fileSize;

    public int getGameMode() {
        return gameMode;
    }

    public int gameType;
    public String modulerUrl;
    public boolean isWebIndineGame;
    public boolean isSupportFullScreen;

    public int getGameType() {
        return gameType;
    }

    public String getModulerUrl() {
        return modulerUrl;
    }

    public com.yy.hiyo.game.base.gamemode.MultiModeInfo multiModeInfo;

    public com.yy.hiyo.game.base.gamemode.MultiModeInfo getMultiModeInfo() {
        return multiModeInfo;
    }

    public int scoreType;

    public int getScoreType() {
        return scoreType;
    }

    public void setGoldGame(boolean goldGame) {
        this.goldGame = goldGame;
    }

    public boolean isGoldGame() {
        return goldGame;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** 2 is landscape. */
    public int getScreenDire() {
        return screenDire;
    }

    public boolean isARGame;
}

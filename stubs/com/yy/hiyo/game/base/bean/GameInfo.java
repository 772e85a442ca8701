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

    public int gameMode;
    public boolean goldGame;
    public String iconUrl;
    public int screenDire;

    public int getGameMode() {
        return gameMode;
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
}

// Stand-in for the IM notification that the invited player accepted or declined a PK.
package com.yy.hiyo.game.base;

public class IMGamePkAcceptNotifyBean {
    public boolean accept;
    public String pkId;
    public String gameId;
    public PkGameResource resource;
    public boolean goldGame;

    public boolean isAccept() {
        return accept;
    }

    public String getPkId() {
        return pkId;
    }

    public String getGameId() {
        return gameId;
    }

    public PkGameResource getResource() {
        return resource;
    }

    public boolean isGoldGame() {
        return goldGame;
    }
}

// Stand-in for the server's answer to a PK invite.
package com.yy.hiyo.game.base;

public class IMPKAcceptResBean {
    private final String gameId;

    public IMPKAcceptResBean(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    public String pkId;
    public PkGameResource resource;
    public boolean goldGame;

    public String getPkId() {
        return pkId;
    }

    public PkGameResource getResource() {
        return resource;
    }

    public boolean isGoldGame() {
        return goldGame;
    }
}

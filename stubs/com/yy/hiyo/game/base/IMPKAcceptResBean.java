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
}

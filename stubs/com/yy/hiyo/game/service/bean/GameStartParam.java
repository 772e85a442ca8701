// Stand-in for the start parameters of a game play.
package com.yy.hiyo.game.service.bean;

public class GameStartParam {
    private final String gameId;

    public GameStartParam(String gameId) {
        this.gameId = gameId;
    }

    public String getGameID() {
        return gameId;
    }
}

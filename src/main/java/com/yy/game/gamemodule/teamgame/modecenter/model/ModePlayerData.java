package com.yy.game.gamemodule.teamgame.modecenter.model;

/**
 * How many play a game's modes now, and how many fit.
 */
public class ModePlayerData {
    /**
     * Set once from the loader's two numbers and never changed.
     */
    private final int playerCount;
    private final int maxPlayers;

    public ModePlayerData(int playerCount, int maxPlayers) {
        this.playerCount = playerCount;
        this.maxPlayers = maxPlayers;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }
}

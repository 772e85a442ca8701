package com.yy.game.gamemodule.teamgame.teammatch.model;

/**
 * The game's play-again call: the seat the player takes in the next game.
 */
public class JsTeamPlayAgainBean {
    /**
     * There is no setter here; the value stays 0 unless something fills it in.
     */
    private int seatNumber;

    public int getSeatNumber() {
        return seatNumber;
    }
}

// Stand-in for the coins a game result moved.
package com.yy.hiyo.game.coins;

public class GameCoinResult {
    public final int coins;

    public GameCoinResult(int coins) {
        this.coins = coins;
    }
}

package com.yy.game.gamemodule.pkgame.gameresult.coin;

/**
 * Called when the user's coins changed while the result shows.
 */
public interface CoinRefreshListener {
    /**
     * Carries no value, so an implementer has to read the changed coin state itself.
     */
    void onRefresh();
}

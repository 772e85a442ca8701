package com.yy.game.gamemodule.base;

import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * A player for the matching step before a game.
 */
public interface MatchGamePlayer {
    void startMatch(GameInfo gameInfo);

    void stopMatch();

    boolean isMatching();
}

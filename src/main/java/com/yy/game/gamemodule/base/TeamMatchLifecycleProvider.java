package com.yy.game.gamemodule.base;

import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The matching step of a team game.
 */
public interface TeamMatchLifecycleProvider {
    void startMatch(GameInfo gameInfo);
}

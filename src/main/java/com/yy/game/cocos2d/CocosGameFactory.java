package com.yy.game.cocos2d;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.BaseGameModule;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * Module of native (Cocos) games: creates a single CocosGamePlayer and reuses it.
 */
public class CocosGameFactory extends BaseGameModule {
    /** The game type of native games: a non-web game (web is type 2) of no other module's type. */
    public static final int GAME_TYPE_NATIVE = 0;

    /**
     * Registered under type 0 by the launcher.
     */
    public CocosGameFactory(Environment environment) {
        super(environment, GAME_TYPE_NATIVE);
    }

    @Override
    public GamePlayer createGamePlayer(IGameLifecycle lifecycle) {
        // One player per factory. Only the first lifecycle is used, and later calls return that
        // player and ignore their lifecycle.
        if (gamePlayer == null) {
            gamePlayer = new CocosGamePlayer(getEnvironment(), lifecycle);
        }
        return gamePlayer;
    }
}

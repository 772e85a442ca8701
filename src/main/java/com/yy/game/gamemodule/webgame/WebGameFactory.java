package com.yy.game.gamemodule.webgame;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.BaseGameModule;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * Module of web (H5) games: creates a single WebGamePlayer and reuses it.
 */
public class WebGameFactory extends BaseGameModule {
    /** The game type of web games. */
    public static final int GAME_TYPE_WEB = 2;

    public WebGameFactory(Environment environment) {
        super(environment, GAME_TYPE_WEB);
    }

    @Override
    public GamePlayer createGamePlayer(IGameLifecycle lifecycle) {
        // The first lifecycle passed in builds the player. Later calls return that same player,
        // and their lifecycle is not used.
        if (gamePlayer == null) {
            gamePlayer = new WebGamePlayer(getEnvironment(), lifecycle);
        }
        return gamePlayer;
    }
}

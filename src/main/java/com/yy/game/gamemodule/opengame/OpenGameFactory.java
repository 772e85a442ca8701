/*
 * Game module that hands out a single OpenGameComponent player for its game type and offers no
 * select provider or match player.
 */
package com.yy.game.gamemodule.opengame;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.BaseGameModule;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.game.gamemodule.base.GameSelectProvider;
import com.yy.game.gamemodule.base.MatchGamePlayer;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

public class OpenGameFactory extends BaseGameModule {
    public OpenGameFactory(Environment environment, int gameType) {
        super(environment, gameType);
    }

    @Override
    public GamePlayer createGamePlayer(IGameLifecycle cycle) {
        // The player is created on the first call and returned on later calls. Only the lifecycle
        // from the first call is used.
        if (gamePlayer == null) {
            gamePlayer = new OpenGameComponent(getEnvironment(), cycle);
        }
        return gamePlayer;
    }

    @Override
    public GameSelectProvider createSelectProvider(ISelectCallBack listener) {
        // Returns null: this module has no select provider and no match player.
        return null;
    }

    @Override
    public MatchGamePlayer createMatchLifecycle(IMatchGameLifecycle cycle) {
        return null;
    }
}

package com.yy.game.gamemodule;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.service.IGameCenterService;

/**
 * Creates the core game controllers; the game center and invite services must be registered first.
 */
public class GameCoreStarter {

    public static void start(Environment environment) {
        // First, so its load report reads the version kept before GameControllerNew records this join.
        new GameReportController(environment);
        // Nothing here keeps a reference to the controllers once start returns.
        // listenInviteTimeout is only called after the controller is built.
        GameControllerNew gameController = new GameControllerNew(environment,
                ServiceManagerProxy.getService(IGameCenterService.class));
        gameController.listenInviteTimeout();
    }
}

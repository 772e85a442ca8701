package com.yy.game.module.jscallappmodule;

import com.yy.appbase.service.IServiceManager;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import java.util.Map;

/**
 * Leaves the current game for its module, which then goes on with the game it was given.
 */
public class LeaveGameAction {
    /** The game module that leaves its current game. */
    public interface Module {
        IServiceManager getServiceManager();

        /**
         * leftGame is the game left. gameInfo is the game to go on with.
         */
        void onLeaveGameSuccess(GameInfo leftGame, GamePlayContext context, GameInfo gameInfo, Map<?, ?> extras);
    }

    final Module module;

    public LeaveGameAction(Module module) {
        this.module = module;
    }

    public void leave(GameInfo gameInfo, Map extras) {
        // run() is called directly, so the task runs at once on the caller's thread.
        new LeaveCurrentGameTask(this, gameInfo, extras).run();
    }
}

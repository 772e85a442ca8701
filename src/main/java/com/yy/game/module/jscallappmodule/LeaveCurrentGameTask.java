/*
 * A Runnable that asks the game center service to leave the current game. When the callback
 * reports the game left, it passes that game and its play context to the owner's module. The game
 * info and extras captured at construction go along too.
 */
package com.yy.game.module.jscallappmodule;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;

import java.util.Map;

class LeaveCurrentGameTask implements Runnable {
    final GameInfo gameInfo;
    final Map extras;
    final LeaveGameAction owner;

    LeaveCurrentGameTask(LeaveGameAction owner, GameInfo info, Map map) {
        this.owner = owner;
        this.gameInfo = info;
        this.extras = map;
    }

    @Override
    public void run() {
        // The service is looked up from the owner's module each time run executes, not at
        // construction.
        IGameCenterService gameCenterService = owner.module.getServiceManager().getService(IGameCenterService.class);
        gameCenterService.leaveCurrentGame(new ILeaveGameCallback() {
            @Override
            public void onGameLeaved(GameInfo info, GamePlayContext context) {
                // Both the game reported by the callback and the game captured by this task are
                // forwarded, so the module receives both.
                owner.module.onLeaveGameSuccess(info, context, LeaveCurrentGameTask.this.gameInfo, extras);
            }
        });
    }
    
}

package com.yy.game.growth.checker;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.game.service.IGameInfoService;

import kotlin.jvm.functions.Function1;

/**
 * Checks a game before the result screen grows: answers on the main thread whether the game is
 * known to the game info service.
 */
public class GrowthChecker {
    public static void check(String gameId, boolean force, Function1<Boolean, kotlin.Unit> callback) {
        IGameInfoService infoService = ServiceManagerProxy.getService(IGameInfoService.class);
        // A missing service counts as unknown, and force makes the answer true either way. The
        // lookup runs on the calling thread; only the callback is posted.
        boolean known = infoService != null && infoService.getGameInfoByGid(gameId) != null;
        YYTaskExecutor.postToMainThread(() -> callback.invoke(known || force));
    }
}

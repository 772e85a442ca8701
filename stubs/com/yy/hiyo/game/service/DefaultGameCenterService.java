// Stand-in for the game center: plays a joined game through the registered lifecycles, in order.
package com.yy.hiyo.game.service;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultGameCenterService implements IGameCenterService {
    public static final int LOAD_SUCCESS = 0;
    public static final int LOAD_FAILURE = 1;
    public static final int EXIT_BY_USER = 0;

    private final List<IGameLifecycle> lifecycles = new CopyOnWriteArrayList<>();
    private GamePlayContext playing;

    @Override
    public void registerGameLifecycle(IGameLifecycle lifecycle) {
        lifecycles.add(lifecycle);
    }

    @Override
    public boolean isPlaying() {
        return playing != null;
    }

    /** A game loads when it has a package version to run; one without it fails to load and exits. */
    @Override
    public void joinGame(GameInfo info, GamePlayContext context) {
        context.setGameInfo(info);
        playing = context;
        for (IGameLifecycle lifecycle : lifecycles) {
            lifecycle.onPreloadGame(context);
        }
        for (IGameLifecycle lifecycle : lifecycles) {
            lifecycle.onGameViewInit(context);
        }
        boolean loaded = info.getModulerVer() != null && !info.getModulerVer().isEmpty();
        for (IGameLifecycle lifecycle : lifecycles) {
            lifecycle.onLoadGameFinish(context, loaded ? LOAD_SUCCESS : LOAD_FAILURE, null);
        }
        if (!loaded) {
            leaveCurrentGame(null);
            return;
        }
        for (IGameLifecycle lifecycle : lifecycles) {
            lifecycle.onPlayGameStart(context);
        }
    }

    @Override
    public void leaveCurrentGame(ILeaveGameCallback callback) {
        GamePlayContext context = playing;
        if (context == null) {
            return;
        }
        playing = null;
        for (IGameLifecycle lifecycle : lifecycles) {
            lifecycle.onGameViewDetach(context);
        }
        for (IGameLifecycle lifecycle : lifecycles) {
            lifecycle.onGameExited(context, EXIT_BY_USER);
        }
        if (callback != null) {
            callback.onGameLeaved(context.getGameInfo(), context);
        }
    }
}

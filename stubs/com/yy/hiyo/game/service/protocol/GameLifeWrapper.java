// Stand-in for the game center's lifecycle adapter with empty callbacks.
package com.yy.hiyo.game.service.protocol;

import com.yy.framework.core.ui.DefaultWindow;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public class GameLifeWrapper implements IGameLifecycle {
    @Override
    public void onPreloadGame(GamePlayContext context) {
    }

    @Override
    public void onGameViewInit(GamePlayContext context) {
    }

    @Override
    public void onLoadGameFinish(GamePlayContext context, int loadResult, DefaultWindow loadingWindow) {
    }

    @Override
    public void onPlayGameStart(GamePlayContext context) {
    }

    @Override
    public void onGameViewDetach(GamePlayContext context) {
    }

    @Override
    public void onGameExited(GamePlayContext context, int exitReason) {
    }
}

// Stand-in for the game center's lifecycle listener.
package com.yy.hiyo.game.service.protocol;

import com.yy.framework.core.ui.DefaultWindow;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public interface IGameLifecycle {
    void onPreloadGame(GamePlayContext context);

    void onGameViewInit(GamePlayContext context);

    void onLoadGameFinish(GamePlayContext context, int loadResult, DefaultWindow loadingWindow);

    void onPlayGameStart(GamePlayContext context);

    void onGameViewDetach(GamePlayContext context);

    void onGameExited(GamePlayContext context, int exitReason);
}

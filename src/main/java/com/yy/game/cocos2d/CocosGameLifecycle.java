package com.yy.game.cocos2d;

import android.view.MotionEvent;

import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * Joins a played game to a CocosGameView through the game center's lifecycle, in the place of
 * the native game player.
 */
public class CocosGameLifecycle implements IGameLifecycle, CocosGameView.IGameViewCallback {
    private final Environment environment;
    private final IGameCenterService gameCenter;
    private CocosGameView gameView;
    private GameModel gameModel;

    public CocosGameLifecycle(Environment environment, IGameCenterService gameCenter) {
        this.environment = environment;
        this.gameCenter = gameCenter;
    }

    @Override
    public void onPreloadGame(GamePlayContext context) {
    }

    @Override
    public void onGameViewInit(GamePlayContext context) {
        // A web game runs in the web game player, not in the engine.
        if (context.getGameInfo().isWebGame()) {
            gameView = null;
            return;
        }
        gameView = new CocosGameView(environment);
        gameModel = new GameModel(context.getGameInfo(), context.getRoomId(), null, null);
    }

    @Override
    public void onLoadGameFinish(GamePlayContext context, int loadResult, DefaultWindow loadingWindow) {
    }

    @Override
    public void onPlayGameStart(GamePlayContext context) {
        if (gameView != null) {
            gameView.startGame(this, new CocosGameView.EngineConfig(true));
        }
    }

    @Override
    public void onGameViewDetach(GamePlayContext context) {
    }

    @Override
    public void onGameExited(GamePlayContext context, int exitReason) {
        if (gameView != null) {
            gameView.exitGame();
        }
    }

    @Override
    public void onReportScriptException(int irCode, String scriptName, String errorLog, String formattedErrorLog, String callStack) {
        MLog.error("CocosGameLifecycle", "script exception %d in %s: %s", irCode, scriptName, errorLog);
    }

    @Override
    public GameModel getGameModel() {
        return gameModel;
    }

    @Override
    public void onTryDownloadFile(String url, int id) {
        MLog.info("CocosGameLifecycle", "onTryDownloadFile %s, %d", url, id);
    }

    @Override
    public boolean onPreHandleTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onGameExitError() {
        gameCenter.leaveCurrentGame(null);
    }
}

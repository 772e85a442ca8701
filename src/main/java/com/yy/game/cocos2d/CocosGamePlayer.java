/*
 * Plays a native game inside a game window. onPlayGame shows the window, adds a fresh
 * CocosGameView beneath the base layer's other children and builds the GameModel from the play
 * context; onGameReady starts the engine; onGameExit exits the view and hides the window. The
 * player is also the view's callback: it returns the model, logs script errors and download
 * attempts, and leaves the game when the view reports an exit error. Calls must come in play,
 * ready, exit order, since cocosGameView and gameModel stay null until onPlayGame runs.
 */
package com.yy.game.cocos2d;

import android.view.MotionEvent;

import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.gamemodule.base.BaseGamePlayer;
import com.yy.game.gamemodule.base.gameview.AbsGameView;
import com.yy.game.gamemodule.base.gameview.WindowGameView;
import com.yy.game.module.gameroom.ui.GameWindow;
import com.yy.game.module.gameroom.ui.GameWindowConfig;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * Player of native games: shows the game's CocosGameView in a game window (whose presenters and
 * group module serve the game's calls), runs the engine once the game loaded and ends it on exit.
 */
public class CocosGamePlayer extends BaseGamePlayer implements CocosGameView.IGameViewCallback {
    private CocosGameView cocosGameView;
    private GameModel gameModel;

    public CocosGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    @Override
    public AbsGameView buildGameView() {
        // The window uses only its base layer and is configured with GameWindowConfig(false).
        return new WindowGameView(new GameWindow(mContext, this, AbstractWindow.WindowLayerType.ONLY_USE_BASE_LAYER,
                new GameWindowConfig(false)) {
        }, this);
    }

    @Override
    public void onPlayGame(GamePlayContext context) {
        getGameView().showGameWindow();
        cocosGameView = new CocosGameView(getEnvironment());
        // Index 0 places the game view below anything else already on the base layer.
        getGameView().getGameWindow().getBaseLayer().addView(cocosGameView, 0);
        // The model carries the game info and room id; the view takes its context from this room
        // id.
        gameModel = new GameModel(context.getGameInfo(), context.getRoomId(), null, null);
    }

    @Override
    public void onGameReady(GamePlayContext context, int code) {
        // Starts the engine with webSocketDirect set to true.
        cocosGameView.startGame(this, new CocosGameView.EngineConfig(true));
    }

    @Override
    public void onGameExit(GamePlayContext context, int exitReason) {
        cocosGameView.exitGame();
        getGameView().hideGameWindow();
    }

    @Override
    public void onReportScriptException(int irCode, String scriptName, String errorLog, String formattedErrorLog, String callStack) {
        MLog.error("CocosGamePlayer", "script exception %d in %s: %s", irCode, scriptName, errorLog);
    }

    @Override
    public GameModel getGameModel() {
        return gameModel;
    }

    @Override
    public void onTryDownloadFile(String url, int id) {
        MLog.info("CocosGamePlayer", "onTryDownloadFile %s, %d", url, id);
    }

    @Override
    public boolean onPreHandleTouchEvent(MotionEvent event) {
        // Returns true for every touch event.
        return true;
    }

    @Override
    public void onGameExitError() {
        // Passes null to leaveGame.
        leaveGame(null);
    }
}

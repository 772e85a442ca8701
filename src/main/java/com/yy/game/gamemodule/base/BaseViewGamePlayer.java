/*
 * Runs a game inside a container that its host supplies, on top of GamePlayer's play steps.
 * startGame stores the context, builds a bridge and a notify router, calls onAttachContext and
 * registers the game handler before marking the play as loading. A successful load marks it
 * running. Exit marks it exited, runs onPlayExit, unregisters the handler and detaches the view
 * component. The play state feeds isPlaying, which gates pauses on foreground changes, and exits
 * funnel through exitGame and doExitGame into GamePlayer.leaveWithCode.
 */
package com.yy.game.gamemodule.base;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.game.gamemodule.IAppCallGameHandler;
import com.yy.game.gamemodule.base.gameview.GameView;
import com.yy.game.gamemodule.usercard.UserCardHandler;
import com.yy.game.module.router.AppNotifyGameRouter;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * A player that shows its game in a container its host gives. Each play attaches the context and
 * the game view, registers the game's call-app handlers, follows the play state and, on exit,
 * undoes all of it.
 */
public abstract class BaseViewGamePlayer extends GamePlayer {
    /**
     * playState starts at 0, which is none of these states, so isPlaying is false until a load
     * succeeds.
     */
    public static final int PLAY_STATE_LOADING = 1;
    public static final int PLAY_STATE_RUNNING = 2;
    public static final int PLAY_STATE_EXIT = 3;

    protected final IGameLifecycle lifecycle;
    protected GamePlayContext playContext;
    protected UserCardHandler userCardHandler;
    private final GameLoader urlHelper = new GameLoader();
    /**
     * Created once with this player and kept across plays; each exit detaches it.
     */
    private final GameViewComponent gameViewComponent = new GameViewComponent(this);
    private GameBridge gameBridge;
    private AppNotifyGameRouter notifyHandler;
    private IAppCallGameHandler gameHandler;
    private int playState;

    public BaseViewGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment);
        this.lifecycle = lifecycle;
        // Registered once per player instance, so foreground changes reach it in every play.
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_FOREGROUND_CHANGE, this);
    }

    /** A playing game pauses with the app and goes on when the app is back in front. */
    @Override
    public void notify(Notification notification) {
        if (notification.id == NotificationDef.N_FOREGROUND_CHANGE && isPlaying()) {
            // extObj must be a non-null Boolean, or the unboxing throws. Example: a false value
            // calls onPauseChanged(true). Changes are ignored unless the play is running.
            onPauseChanged(!(Boolean) notification.extObj);
        }
    }

    public abstract int validateContext(GamePlayContext context);

    public abstract CocosProxyType[] getProxyTypes();

    public abstract IAppCallGameHandler createGameHandler();

    public abstract GameView getGameView();

    @Override
    protected int checkPlay(GamePlayContext context) {
        // A non-zero result stops GamePlayer.preloadGame from opening a report session.
        return validateContext(context);
    }

    @Override
    protected void startGame(GamePlayContext context) {
        // Stored before onAttachContext and createGameHandler run, so both can read
        // getAttachedContext.
        playContext = context;
        ICocosProxyService proxy = ServiceManagerProxy.getService(ICocosProxyService.class);
        gameBridge = new GameBridge(proxy);
        notifyHandler = new AppNotifyGameRouter(proxy);
        onAttachContext(context);
        gameHandler = createGameHandler();
        if (gameHandler != null) {
            gameHandler.register();
        }
        // Loading is set last, after the handler is registered.
        onPlayStateChanged(context, PLAY_STATE_LOADING);
    }

    @Override
    protected void onLoadFinish(GamePlayContext context, int code) {
        // A failed load leaves the state at loading, so isPlaying stays false.
        if (code == 0) {
            onPlayStateChanged(context, PLAY_STATE_RUNNING);
        }
    }

    @Override
    protected void onExit(GamePlayContext context, int reason) {
        // The state becomes exited first, so foreground changes are ignored during teardown.
        onPlayStateChanged(context, PLAY_STATE_EXIT);
        onPlayExit(context, reason);
        if (gameHandler != null) {
            gameHandler.unregister();
            gameHandler = null;
        }
        // Dismisses any dialog, clears the controller's started flag and removes the game layer.
        gameViewComponent.detach();
    }

    public void onAttachContext(GamePlayContext context) {
    }

    /**
     * An override must call this for isPlaying to follow the play.
     */
    public synchronized void onPlayStateChanged(GamePlayContext context, int playState) {
        this.playState = playState;
    }

    public void onPlayExit(GamePlayContext context, int exitCode) {
    }

    public void onForceExit() {
        // Goes through exitWithCode, exitGame and doExitGame, so subclass overrides of those also
        // see the forced exit with code 1004 on channel 2.
        exitWithCode(1004, 2);
    }

    public void onPauseChanged(boolean isFrontPause) {
    }

    public void resumeGame() {
        pauseGame(false);
    }

    protected void pauseGame(boolean pause) {
        // This only flips the controller's paused flag; isRunning also needs the started flag.
        if (pause) {
            gameViewComponent.getGameController().pause();
        } else {
            gameViewComponent.getGameController().resume();
        }
    }

    protected void showGrowthExitDialog() {
    }

    public void exitGame(int infoReport, int exitChannel) {
        // Exit type 2 is passed on; the base doExitGame ignores it.
        doExitGame(infoReport, exitChannel, 2);
    }

    public void exitWithCode(int infoReport, int exitChannel) {
        exitGame(infoReport, exitChannel);
    }

    protected void doExitGame(int infoReport, int exitChannel, int exitType) {
        leaveWithCode(infoReport, exitChannel);
    }

    protected UserCardHandler getUserCardHandler() {
        // Created on first use and reused for the player's lifetime.
        if (userCardHandler == null) {
            userCardHandler = new UserCardHandler(getEnvironment());
        }
        return userCardHandler;
    }

    public void openUserCard(long uid) {
        getUserCardHandler().openUserCard(uid, getCurrentGameInfo());
    }

    protected void reportStartResult(int result) {
        GameInfo info = getCurrentGameInfo();
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("game_start_result")
                .put("gid", info == null ? "" : info.gid)
                .put("result", String.valueOf(result)));
    }

    public GameViewComponent getGameViewComponent() {
        return gameViewComponent;
    }

    public GameBridge getGameBridge() {
        return gameBridge;
    }

    public AppNotifyGameRouter getNotifyHandler() {
        return notifyHandler;
    }

    public GamePlayContext getAttachedContext() {
        return playContext;
    }

    protected GamePlayContext getPlayContext() {
        return playContext;
    }

    protected GameLoader getUrlHelper() {
        return urlHelper;
    }

    protected GameInfo getCurrentGameInfo() {
        // Null before the first startGame.
        return playContext == null ? null : playContext.getGameInfo();
    }

    protected boolean isPlaying() {
        return playState == PLAY_STATE_RUNNING;
    }
}

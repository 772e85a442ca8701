/*
 * Hosts a Cocos game. startGame stores the player callback and engine config, derives the context
 * from the model's room id, hands it to the call proxy and GameProxyModel, adds a listener that
 * forwards the game's messages to GameCallAppProxy, marks the view running and starts a
 * GameLauncher with a CocosGameViewCallback on this view, then reports the game ready. exitGame
 * reports the exit, stops the view and closes its sockets once, but clears the listeners and
 * detaches from GameProxyModel on every call. As GameProxyContext it lets the proxies call into
 * the game through the launcher. The running and exited flags are volatile and set together under
 * stateLock.
 */
package com.yy.game.cocos2d;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.yy.framework.core.Environment;
import com.yy.game.bridge.GameProxyContext;
import com.yy.game.bridge.GameProxyHostImpl;
import com.yy.game.bridge.api.GameProxyHost;
import com.yy.game.cocos2d.net.HttpConnectionSender;
import com.yy.game.gameproxy.gamecall.GameCallAppProxy;
import com.yy.game.gameproxy.info.CurrentGameInfo;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface;
import com.yy.webgame.runtime.GameLauncher;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * The native game's view: runs the Cocos engine launcher, answers its callbacks through
 * CocosGameViewCallback and the older name-based calls through the game proxies.
 */
public class CocosGameView extends FrameLayout implements GameProxyContext {
    /**
     * Static, so one client is shared by every view, unlike gameHttpClient, which each view gets
     * from HttpConnectionSender.
     */
    private static final OkHttpClient COMMON_HTTP_CLIENT = new OkHttpClient();

    /** The player's side of the view. */
    public interface IGameViewCallback {
        void onReportScriptException(int irCode, String scriptName, String errorLog, String formattedErrorLog, String callStack);

        GameModel getGameModel();

        void onTryDownloadFile(String url, int id);

        boolean onPreHandleTouchEvent(MotionEvent event);

        void onGameExitError();
    }

    public static class EngineConfig {
        private final boolean webSocketDirect;

        public EngineConfig(boolean webSocketDirect) {
            this.webSocketDirect = webSocketDirect;
        }

        public boolean isWebSocketDirect() {
            return webSocketDirect;
        }
    }

    /** The URLs of the web sockets the game has opened. */
    static class WebSocketUrlRecorder {
        final List<String> urls = new CopyOnWriteArrayList<>();

        void record(String url) {
            urls.add(url);
        }
    }

    final Collection<IGameMessageInterface.IGameMessageNotify> gameMessageNotifies = new CopyOnWriteArrayList<>();
    final Set<String> reportedScriptErrors = ConcurrentHashMap.newKeySet();
    /**
     * A plain HashMap; releaseGame locks on the map itself, so any other access must lock it the
     * same way.
     */
    final Map<Integer, IGameWebSocket> webSocketMap = new HashMap<>();
    final WebSocketUrlRecorder webSocketUrlRecorder = new WebSocketUrlRecorder();
    final Object stateLock = new Object();
    final OkHttpClient gameHttpClient = HttpConnectionSender.gameHttpClient();
    volatile IGameViewCallback gameViewCallback;
    volatile EngineConfig engineConfig;
    boolean useGameHttpClient = true;
    volatile GameLauncher gameLauncher;
    volatile boolean isRunning;
    volatile boolean isExited;
    private final GameProxyHost proxyHost;
    private final GameCallAppProxy gameCallAppProxy;

    public CocosGameView(Environment env) {
        super(env.getContext());
        proxyHost = new GameProxyHostImpl(env, this);
        gameCallAppProxy = new GameCallAppProxy(env, proxyHost);
    }

    public GameProxyHost getProxyHost() {
        return proxyHost;
    }

    /** Starts the engine for the callback's game; the game's older name-based calls go to the proxies. */
    public void startGame(IGameViewCallback callback, EngineConfig config) {
        gameViewCallback = callback;
        engineConfig = config;
        GameModel model = callback.getGameModel();
        // A null model gives an empty context, and the same fallback is used when exiting.
        String context = model == null ? "" : model.getRoomId();
        // A static field shared across views, so the most recently started game's gid is the one
        // it holds; null when the model or its game info is null.
        CurrentGameInfo.gid = model == null || model.getGameInfo() == null ? null : model.getGameInfo().gid;
        gameCallAppProxy.setContext(context);
        // attachGame clears any earlier receiver, so server frames reach this game only after it
        // registers again.
        GameProxyModel.instance.attachGame(proxyHost.getCocosProxy(), context);
        gameMessageNotifies.add(new IGameMessageInterface.IGameMessageNotify() {
            @Override
            public void onReceiveMessage(String type, Map<String, Object> msg, int tag) {
                // Asynchronous messages go to the call proxy with the view's context; the
                // synchronous variant below answers null.
                gameCallAppProxy.handleCall(type, msg, tag);
            }

            @Override
            public Object onReceiveMessageSync(String type, Map<String, Object> msg, int tag) {
                return null;
            }
        });
        // Both flags change in one locked block, so a reader holding stateLock never sees running
        // and exited at once.
        synchronized (stateLock) {
            isExited = false;
            isRunning = true;
        }
        // A new launcher is built on each start, after the flags are set.
        gameLauncher = new GameLauncher(new CocosGameViewCallback(this));
        gameLauncher.start();
        // Reported only after the launcher has started.
        proxyHost.getLifeProxy().notifyGameReady(context);
    }

    /** Tells the game it exits, then releases it. */
    public void exitGame() {
        // A second exit skips the notification and release, since releaseGame has already set
        // isExited.
        if (!isExited) {
            GameModel model = gameViewCallback == null ? null : gameViewCallback.getGameModel();
            proxyHost.getLifeProxy().notifyGameExit(model == null ? "" : model.getRoomId());
            synchronized (stateLock) {
                isRunning = false;
            }
            releaseGame();
        }
        gameMessageNotifies.clear();
        // detachGame clears only when this view's Cocos proxy is the one attached, so exiting an
        // older view leaves a newer game attached.
        GameProxyModel.instance.detachGame(proxyHost.getCocosProxy());
    }

    OkHttpClient getGameHttpClient() {
        return gameHttpClient;
    }

    OkHttpClient getCommonHttpClient() {
        return COMMON_HTTP_CLIENT;
    }

    void reportNetResult(String url, String kind, String code, long startMs) {
        // The label is kind, a slash and url, and the elapsed milliseconds are cast to int; e.g.
        // kind "http" and url "a" report "http/a".
        HiidoStatis.reportReturnCode(kind + "/" + url, (int) (System.currentTimeMillis() - startMs), code);
    }

    /** Closes the game's sockets; later socket errors are not reported as failures. */
    void releaseGame() {
        // Set outside stateLock, unlike in startGame and exitGame.
        isExited = true;
        synchronized (webSocketMap) {
            // Each socket is closed and then released, and the map is emptied afterwards.
            for (IGameWebSocket webSocket : webSocketMap.values()) {
                webSocket.close();
                webSocket.release();
            }
            webSocketMap.clear();
        }
    }

    @Override
    public void callGame(String funcName, Map args, int type) {
        // Reads the volatile once, so the null check and the call use the same launcher; calls
        // before startGame are dropped.
        GameLauncher launcher = gameLauncher;
        if (launcher != null) {
            launcher.callGame(funcName, args, type);
        }
    }
}

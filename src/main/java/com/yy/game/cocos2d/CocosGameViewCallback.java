/*
 * Bridges callbacks from the game runtime to the owning game view. It forwards script messages and
 * outgoing proxy packets to the view's registered notifiers, and reports each distinct script
 * error message once. It also attaches truncated crash info and sends statistic events on a
 * background thread. It opens, sends on and closes websockets kept in the view's tag-keyed map,
 * guarded by locking that map, and hands HTTP sends and aborts to the network layer. A websocket
 * must be opened for a tag before send or close for that tag does anything; a running flag guarded
 * by the view's state lock gates new HTTP sends until an exit error clears it.
 */
package com.yy.game.cocos2d;

import android.view.MotionEvent;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.cocos2d.net.HttpConnectionSender;
import com.yy.game.cocos2d.net.WebSocketOpenResponse;
import com.yy.game.gameproxy.info.CurrentGameInfo;
import com.yy.game.gameproxy.GameProxyDef;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface;
import com.yy.webgame.runtime.IGameLauncherCallback;
import com.yy.yylite.commonbase.crash.CrashSdk;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * <p>
 * 通知游戏状态
 */
class CocosGameViewCallback implements IGameLauncherCallback {

    /**
     * The owning view. Every method reads or changes its fields (notifier list, websocket map,
     * locks, callbacks); this callback keeps no state of its own.
     */
    final CocosGameView gameView;

    CocosGameViewCallback(CocosGameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public void onReceiveMessage(String type, Map<String, Object> msgObj, int tag) {
        // Logs only in debuggable builds, so the map is not formatted into a string in release
        // builds.
        if (RuntimeContext.sIsDebuggable) {
            MLog.debug("CocosGameView", "onReceiveMessage type: %s, msgObj: %s, tag: %s, size: %d", type, msgObj, tag,
                    FP.size(gameView.gameMessageNotifies));
        }
        // Each registered notifier receives every async message, in list order.
        for (IGameMessageInterface.IGameMessageNotify callback : gameView.gameMessageNotifies) {
            callback.onReceiveMessage(type, msgObj, tag);
        }
    }

    @Override
    public Object onReceiveMessageSync(String type, Map<String, Object> msgObj, int tag) {
        // Only the first non-null notifier answers and later ones are never consulted. For
        // example, a list [null, A, B] returns A's result. An empty or all-null list returns the
        // empty string.
        for (IGameMessageInterface.IGameMessageNotify callback : gameView.gameMessageNotifies) {
            if (callback != null) {
                return callback.onReceiveMessageSync(type, msgObj, tag);
            }
        }
        return "";
    }

    @Override
    public void onReportException(int irCode, String scriptName, String errorLog, String formatedErrorLog, String callStack) {
        // Deduplicates by the message text alone. A later exception with the same errorLog but a
        // different script or stack is neither logged nor forwarded. The set keeps growing for as
        // long as the view keeps it.
        if (!gameView.reportedScriptErrors.contains(errorLog)) {
            MLog.error("CocosGameView", "onReportScriptException location:" + scriptName + ", message:" + errorLog + ", stack:" + formatedErrorLog);
            gameView.reportedScriptErrors.add(errorLog);
            if (gameView.gameViewCallback != null) {
                gameView.gameViewCallback.onReportScriptException(irCode, scriptName, errorLog, formatedErrorLog, callStack);

            }
        }
    }

    @Override
    public void onSetCrashExtensionField(String crashInfo) {
        // Null or empty crash info adds nothing to the crash extension.
        if (StringUtils.isEmpty(crashInfo)) {
            return;
        }
        String report = crashInfo;
        // Caps the stored value at 500 characters. A 1200-character string keeps its first 500
        // characters; a 300-character string is stored unchanged.
        int MAX_SIZE = 500;
        if (report.length() > MAX_SIZE) {
            report = report.substring(0, MAX_SIZE);
        }
        CrashSdk.INSTANCE.addExtend("cocosCrashInfo", report);
    }

    @Override
    public void onStatisticEvent(final String event, final String jsonData) {
        MLog.info("CocosGameView", "sendHiddoEventToApp  event=%s jsonData=%s", event, jsonData);
        // Without an engine config, the event is dropped before any background work is queued.
        if (gameView.engineConfig == null) {
            MLog.error("CocosGameView", "sendHiddoEventToApp  mEngineConfig is null");
            return;
        }
        // Parsing and reporting run on the task executor. Any exception inside, a JSON parse
        // failure included, is only logged and never reaches the calling thread.
        YYTaskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Empty jsonData means no event is reported at all, rather than an event with
                    // no properties.
                    if (!StringUtils.isEmpty(jsonData)) {
                        Map map = JsonParser.parseJsonObject(jsonData, Map.class);
                        HiidoEvent hiidoEvent = HiidoEvent.obtain().eventId(event);
                        hiidoEvent.putMap(map);
                        // The game id and room id are put after the game's own properties have
                        // been added.
                        hiidoEvent.put("gid", CurrentGameInfo.gid);
                        hiidoEvent.put("roomid", gameView.gameViewCallback.getGameModel().getRoomId());
                        MLog.info("CocosGameView", JsonParser.toJson(hiidoEvent.getEventProperty()));
                        HiidoStatis.reportEvent(hiidoEvent);
                    }
                } catch (Exception e) {
                    MLog.error("CocosGameView", e);
                }
            }
        });
    }

    @Override
    public void onNotifyNetProxySendData(String context, byte[] headerData, byte[] bodyData) {
        // Packs the packet into a map with the keys context, header and body. It is delivered as a
        // "gameSendData" message with the fixed send-data tag, so it reaches the notifiers the
        // same way as ordinary messages.
        Map msgObj = new HashMap<>();
        msgObj.put("context", context);
        msgObj.put("header", headerData);
        msgObj.put("body", bodyData);
        if (RuntimeContext.sIsDebuggable) {
            MLog.debug("CocosGameView", "onNotifyNetProxySendData context: %s, map: %s, size: %d", context, msgObj,
                    FP.size(gameView.gameMessageNotifies));
        }
        for (IGameMessageInterface.IGameMessageNotify callback : gameView.gameMessageNotifies) {
            callback.onReceiveMessage("gameSendData", msgObj, GameProxyDef.GAME_SEND_DATA_TAG);
        }
    }

    @Override
    public void onWebSocketRequestOpen(final String url, final String protocols, final int tag) {
        // The direct flag picks the creator mode: 1 for proxy, 0 for direct. It also labels the
        // metrics "proxy" or "direct".
        boolean useWebsocketProxy = !gameView.engineConfig.isWebSocketDirect();
        OkHttpClient okHttpClient = gameView.useGameHttpClient ? gameView.getGameHttpClient() : gameView.getCommonHttpClient();
        String networkType = useWebsocketProxy ? "proxy" : "direct";
        GameModel gameModel = gameView.gameViewCallback == null ? null : gameView.gameViewCallback.getGameModel();
        String roomId = gameModel == null ? null : gameModel.getRoomId();
        // The metrics monitor is tagged with the game id and room id; a missing room id becomes
        // the empty string.
        NetMetricsMonitor monitor = new NetMetricsMonitor(gameModel == null ? null : gameModel.getGameInfo().gid, networkType, roomId == null ? "" : roomId);
        final IGameWebSocket webSocket = new MonitoredWebSocket(monitor, WebSocketCreator.create(useWebsocketProxy ? 1 : 0, okHttpClient, gameView.useGameHttpClient));
        // The socket is stored under its tag before connecting, so send and close requests for
        // that tag can find it. Putting it replaces any socket already stored under the same tag.
        synchronized (gameView.webSocketMap) {
            gameView.webSocketMap.put(tag, webSocket);
            MLog.info("CocosGameView", "onWebSocketRequestOpen: %d, protocols: %s, mWebSocketMap size: %d, useWebsocketProxy: %s",
                    tag, protocols, gameView.webSocketMap.size(), useWebsocketProxy ? "true" : "false");
        }

        // Start time taken here is passed to every net result report for this socket.
        final long currentTimeMillis = System.currentTimeMillis();
        // The socket is registered even when there is no game model, but connect is called only
        // when both the callback and its model exist.
        if (gameView.gameViewCallback != null && gameView.gameViewCallback.getGameModel() != null) {
            webSocket.connect(url,
                    protocols,
                    new IGameWebSocketListener() {
                        @Override
                        public void onOpen(String selectedProtocol, WebSocketOpenResponse response) {
                            MLog.info("CocosGameView", "onWebSocketOpen: %d, selectedProtocol: %s", tag, selectedProtocol);
                            // A successful open records the URL, then reports result "0".
                            gameView.webSocketUrlRecorder.record(url);
                            if (gameView.gameLauncher != null) {
                                gameView.gameLauncher.notifyWebSocketOnOpen(selectedProtocol, tag);
                            }
                            gameView.reportNetResult(url, "ws", "0", currentTimeMillis);
                        }

                        @Override
                        public void onMessage(String message) {
                            if (gameView.gameLauncher != null) {
                                gameView.gameLauncher.notifyWebSocketOnStringMessage(message, tag);
                            }
                        }

                        @Override
                        public void onMessage(byte[] bytes) {
                            if (gameView.gameLauncher != null) {
                                gameView.gameLauncher.notifyWebSocketOnBinaryMessage(bytes, tag);
                            }
                        }

                        @Override
                        public void onError(String errorInfo, Throwable error, Response response, int code) {
                            MLog.info("CocosGameView", "onWebSocketError: %d, errorInfo: %s", tag, errorInfo);
                            if (gameView.gameLauncher != null) {
                                gameView.gameLauncher.notifyWebSocketOnError(errorInfo, tag);
                            }
                            // Failures are reported with result "-1" only while the view has not
                            // exited.
                            if (!gameView.isExited) {
                                gameView.reportNetResult(url, "ws", "-1", currentTimeMillis);
                            }
                        }

                        @Override
                        public void onClose(String reason, int code) {
                            if (gameView.gameLauncher != null) {
                                gameView.gameLauncher.notifyWebSocketOnClose(reason, tag);
                            }
                            // Under the map lock, the socket stored for this tag is released and
                            // the entry removed, so later sends with this tag are ignored.
                            synchronized (gameView.webSocketMap) {
                                IGameWebSocket wsp = gameView.webSocketMap.get(tag);
                                if (wsp != null) {
                                    wsp.release();
                                }
                                gameView.webSocketMap.remove(tag);
                                MLog.info("CocosGameView", "onWebSocketClose: %d, reason: %s, mWebSocketMap size: %d",
                                        tag, reason, gameView.webSocketMap.size());
                            }
                        }
                    },
                    gameView.gameViewCallback.getGameModel().getRoomId(),
                    gameView.gameViewCallback.getGameModel().getGameInfo().gid);
        }
    }

    @Override
    public void onWebSocketRequestSendString(String message, int tag) {
        // Sends for a tag with no stored socket are silently ignored.
        synchronized (gameView.webSocketMap) {
            if (gameView.webSocketMap.containsKey(tag)) {
                gameView.webSocketMap.get(tag).send(message);
            }
        }
    }

    @Override
    public void onWebSocketRequestSendBinary(byte[] message, int tag) {
        synchronized (gameView.webSocketMap) {
            if (gameView.webSocketMap.containsKey(tag)) {
                gameView.webSocketMap.get(tag).send(message);
            }
        }
    }

    @Override
    public void onWebSocketRequestClose(int tag) {
        MLog.info("CocosGameView", "onWebSocketRequestClose: %d", tag);
        // This only asks the socket to close; releasing it and removing the map entry happen in
        // the listener's onClose.
        synchronized (gameView.webSocketMap) {
            if (gameView.webSocketMap.containsKey(tag)) {
                gameView.webSocketMap.get(tag).close();
            }
        }
    }

    @Override
    public void onHttpConnectionSend(final int id, String url, byte[] data, String method, int connectTimeout, int readTimeout, int writeTimeout, int maxRetries) {
        // Reads the running flag under the state lock; once it is cleared, new requests are
        // dropped. The send itself runs on the executor and hands its outcome to the launcher.
        synchronized (gameView.stateLock) {
            if (!gameView.isRunning) {
                return;
            }
        }
        YYTaskExecutor.execute(() -> HttpConnectionSender.send(id, url, data, method, connectTimeout, readTimeout, writeTimeout, maxRetries, gameView.gameLauncher));
    }

    @Override
    public void onHttpConnectionAbort(int id) {

        try {
            // Aborts apply only to the game HTTP client. Both queued and running calls are
            // scanned, and every call whose request tag equals the id, boxed as an Integer, is
            // cancelled. Any failure is logged.
            if (gameView.gameHttpClient != null) {
                for (Call call : gameView.getGameHttpClient().dispatcher().queuedCalls()) {
                    Object tag = call.request().tag();
                    if (tag != null && tag.equals(id)) {
                        call.cancel();
                    }
                }
                for (Call call : gameView.getGameHttpClient().dispatcher().runningCalls()) {
                    Object tag = call.request().tag();
                    if (tag != null && tag.equals(id)) {
                        call.cancel();
                    }
                }
            }
        } catch (Exception e) {
            MLog.error("CocosGameView", "onHttpConnectionAbort failed: ", e);
        }
    }

    @Override
    public void onTryDownloadFile(String url, int id) {
        MLog.debug("CocosGameView",
                "onTryDownloadFile url: %s, tag: %d, iGameViewCallback == null: %b",
                url, id, gameView.gameViewCallback == null);
        if (gameView.gameViewCallback != null) {
            gameView.gameViewCallback.onTryDownloadFile(url, id);
        }
    }

    @Override
    public boolean onPreHandleTouchEvent(MotionEvent event) {
        // With no view callback, this returns true.
        if (gameView.gameViewCallback != null) {
            return gameView.gameViewCallback.onPreHandleTouchEvent(event);
        }
        return true;
    }

    @Override
    public void onExitGameError(int errorCode) {
        MLog.error("CocosGameView", "on exit exception:%d", errorCode);
        // The running flag is cleared first so new HTTP sends stop. The game is then released and
        // the callback told. Notifiers are cleared last, so they receive nothing after the exit
        // error.
        synchronized (gameView.stateLock) {
            gameView.isRunning = false;
        }
        gameView.releaseGame();

        if (gameView.gameViewCallback != null) {
            gameView.gameViewCallback.onGameExitError();
        }

        gameView.gameMessageNotifies.clear();
    }
}

// Stand-in for the Cocos engine's game launcher: a run drives its callback as the engine would; it keeps what the app sends back.
package com.yy.webgame.runtime;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class GameLauncher {
    public static final List<GameLauncher> LAUNCHED = new CopyOnWriteArrayList<>();
    /** What the app sent to the game, in order: {name, values...}. */
    public final BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
    private final IGameLauncherCallback callback;

    public GameLauncher(IGameLauncherCallback callback) {
        this.callback = callback;
    }

    public IGameLauncherCallback getCallback() {
        return callback;
    }

    public void start() {
        LAUNCHED.add(this);
    }

    public void callGame(String funcName, Map<?, ?> args, int type) {
        received.add(new Object[]{funcName, args, type});
    }

    public void notifyWebSocketOnOpen(String protocol, int tag) {
        received.add(new Object[]{"wsOpen", protocol, tag});
    }

    public void notifyWebSocketOnStringMessage(String message, int tag) {
        received.add(new Object[]{"wsString", message, tag});
    }

    public void notifyWebSocketOnBinaryMessage(byte[] message, int tag) {
        received.add(new Object[]{"wsBinary", message, tag});
    }

    public void notifyWebSocketOnError(String info, int tag) {
        received.add(new Object[]{"wsError", info, tag});
    }

    public void notifyWebSocketOnClose(String reason, int tag) {
        received.add(new Object[]{"wsClose", reason, tag});
    }

    public void notifyHttpConnectionResponse(int id, int statusCode, byte[] data) {
        received.add(new Object[]{"httpResponse", id, statusCode, data});
    }

    public void notifyHttpConnectionError(int id, String error) {
        received.add(new Object[]{"httpError", id, error});
    }
}

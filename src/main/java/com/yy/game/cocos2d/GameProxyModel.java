package com.yy.game.cocos2d;

import com.yy.base.logger.MLog;
import com.yy.game.bridge.api.GameCocosCallback;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.hiyo.proto.callback.IProtoNotify;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * Sends a game's net proxy frames (header and body from the game) to the game server, and hands the
 * server's frames and the channel's state changes to the playing game's proxy once it registered.
 */
@Deprecated
public enum GameProxyModel {
    /**
     * One instance for the process, shared by whichever game view is attached.
     */
    instance;
    static final String TAG = "GameProxyModel";
    static final String SERVICE_NAME = "gameproxy";
    private volatile NetMetricsMonitor monitor;
    /**
     * The attached game. It becomes the receiver only when registerGameProxyNotify runs.
     */
    private volatile GameCocosCallback player;
    private volatile GameCocosCallback receiver;
    private volatile String channelContext;

    /** A frame between the game and the server, through the app's connection. */
    public static class ProxyData {
        public final String context;
        public final byte[] header;
        public final byte[] body;
        public final String sessionKey;

        ProxyData(String context, byte[] header, byte[] body, String sessionKey) {
            this.context = context;
            this.header = header;
            this.body = body;
            this.sessionKey = sessionKey;
        }
    }

    public void proxySend(String context, byte[] header, byte[] body, String key) {
        NetMetricsMonitor current = monitor;
        if (current != null) {
            // Counts header plus body, treating null as 0. For example a 12-byte header and a
            // 100-byte body count as 112.
            current.onSend((header == null ? 0 : header.length) + (body == null ? 0 : body.length));
        }
        ProtoManager.getInstance().send(new ProxyData(context, header, body, key), null);
    }

    private final IProtoNotify<ProxyData> notify = new IProtoNotify<ProxyData>() {
        @Override
        public String serviceName() {
            return SERVICE_NAME;
        }

        @Override
        public void onNotify(ProxyData data) {
            GameCocosCallback current = receiver;
            // Frames for any other context are dropped. Objects.equals lets a null context match a
            // null.
            if (current != null && Objects.equals(channelContext, data.context)) {
                current.receiveData(data.context, data.header, data.body);
            }
        }
    };

    /** The channel's state goes to the game under its own context. */
    private final Consumer<Boolean> stateListener = connected -> {
        GameCocosCallback current = receiver;
        if (current != null) {
            // Connected maps to 1 and anything else to 0, sent under the attached game's context,
            // not a frame's.
            current.notifyChannelState(channelContext, System.currentTimeMillis(), connected ? 1 : 0);
        }
    };

    /** The game that plays now, under its context: it receives once it registered, until it is left. */
    public void attachGame(GameCocosCallback player, String context) {
        // Clears the receiver, so a newly attached game receives nothing until it registers.
        this.player = player;
        receiver = null;
        channelContext = context;
    }

    public void detachGame(GameCocosCallback player) {
        // Clears only if this is still the attached game, so a late exit from an earlier view
        // leaves a newer game attached.
        if (this.player == player) {
            this.player = null;
            receiver = null;
        }
    }

    public void registerGameProxyNotify() {
        MLog.info(TAG, "registerGameProxyNotify");
        // Becomes null if no game is attached.
        receiver = player;
        ProtoManager.getInstance().registerNotify(notify);
        ProtoManager.getInstance().addStateListener(stateListener);
    }

    /**
     * May be null; proxySend checks before counting.
     */
    public void setNetMetricsMonitor(NetMetricsMonitor monitor) {
        this.monitor = monitor;
    }
}

// Stand-in for the app's connection to the game server: keeps what was sent, answers the friend list request from
// the friends a run sets, and lets a run answer other requests, push messages or change the connection's state.
package com.yy.hiyo.proto;

import com.squareup.wire.AndroidMessage;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.proto.callback.IProtoCallback;
import com.yy.hiyo.proto.callback.IProtoNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import common.Header;
import ikxd.apigateway.ApiGateway;
import ikxd.apigateway.GetHFAFriendsRes;
import ikxd.apigateway.Uri;
import ikxd.apigateway.UserInfo;

public class ProtoManager {
    private static final ProtoManager INSTANCE = new ProtoManager();
    public final List<Object> sent = new CopyOnWriteArrayList<>();
    private final Map<Object, IProtoCallback> callbacks = new ConcurrentHashMap<>();
    private final List<IProtoNotify> notifies = new CopyOnWriteArrayList<>();
    private final List<UserInfo> friends = new CopyOnWriteArrayList<>();
    private final List<Consumer<Boolean>> stateListeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected = true;

    public static ProtoManager getInstance() {
        return INSTANCE;
    }

    public void setFriends(List<UserInfo> users) {
        friends.clear();
        friends.addAll(users);
    }

    /** A change of the connection's state is told to its state listeners. */
    public void setConnected(boolean connected) {
        boolean changed = this.connected != connected;
        this.connected = connected;
        if (changed) {
            stateListeners.forEach(listener -> listener.accept(connected));
        }
    }

    public void addStateListener(Consumer<Boolean> listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public Header getHeader(String serviceName) {
        return new Header.Builder().sname(serviceName).build();
    }

    @SuppressWarnings("unchecked")
    public <T extends AndroidMessage> void send(Object req, IProtoCallback<T> callback) {
        sent.add(req);
        if (callback == null) {
            return;
        }
        if (!connected) {
            YYTaskExecutor.postToMainThread(() -> callback.retryWhenError(false, "not connected", -1));
        } else if (req instanceof ApiGateway && ((ApiGateway) req).uri == Uri.kUriGetHFAFriendsReq) {
            ApiGateway gateway = (ApiGateway) req;
            long limit = gateway.get_hfa_friends_req.limit == null ? friends.size() : gateway.get_hfa_friends_req.limit;
            List<UserInfo> users = new ArrayList<>(friends.subList(0, (int) Math.min(limit, friends.size())));
            ApiGateway res = new ApiGateway.Builder().header(gateway.header).uri(Uri.kUriGetHFAFriendsRes)
                    .get_hfa_friends_res(new GetHFAFriendsRes.Builder().users(users).build()).build();
            YYTaskExecutor.postToMainThread(() -> callback.onResponse((T) res));
        } else {
            callbacks.put(req, callback);
        }
    }

    public void registerNotify(IProtoNotify notify) {
        if (!notifies.contains(notify)) {
            notifies.add(notify);
        }
    }

    public void unregisterNotify(IProtoNotify notify) {
        notifies.remove(notify);
    }

    /** The server answers a request that was sent. */
    @SuppressWarnings("unchecked")
    public void answer(Object req, AndroidMessage response) {
        IProtoCallback callback = callbacks.remove(req);
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    /** The server pushes a message to the notifies of a service. */
    @SuppressWarnings("unchecked")
    public void push(String serviceName, Object message) {
        for (IProtoNotify notify : notifies) {
            if (serviceName.equals(notify.serviceName())) {
                notify.onNotify(message);
            }
        }
    }
}

// Stand-in for the app's connection to the game server: keeps what was sent, answers the friend list request from
// the friends a run sets, answers a PK invite with a new pk id and the code a run sets, pushes the invited player's accept
// or decline as a run gives it, and lets a run answer other requests, push messages or change the connection's state.
package com.yy.hiyo.proto;

import com.google.gson.JsonObject;
import com.squareup.wire.AndroidMessage;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.proto.callback.IProtoCallback;
import com.yy.hiyo.proto.callback.IProtoNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import common.Header;
import ikxd.apigateway.ApiGateway;
import ikxd.apigateway.GetHFAFriendsRes;
import ikxd.apigateway.Uri;
import ikxd.apigateway.UserInfo;
import ikxd.appweb.AppWeb;
import ikxd.appweb.TransMsgToWebNotify;

public class ProtoManager {
    private static final ProtoManager INSTANCE = new ProtoManager();
    public final List<Object> sent = new CopyOnWriteArrayList<>();
    private final Map<Object, IProtoCallback> callbacks = new ConcurrentHashMap<>();
    private final List<IProtoNotify> notifies = new CopyOnWriteArrayList<>();
    private final List<UserInfo> friends = new CopyOnWriteArrayList<>();
    private final List<Consumer<Boolean>> stateListeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected = true;
    /** The PK server's code for the next invites: 0 takes them, 1010 under maintenance, 1011 full. */
    public volatile long pkInviteCode;
    private final AtomicInteger pkIds = new AtomicInteger();
    private volatile JsonObject pkInvite;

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
        } else if (req instanceof AppWeb && ((AppWeb) req).trans_msg_to_server_req != null
                && "pkInvite".equals(((AppWeb) req).trans_msg_to_server_req.type)) {
            String invite = ((AppWeb) req).trans_msg_to_server_req.context;
            YYTaskExecutor.postToMainThread(() -> answerPkInvite(invite));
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

    /** The invite ({gid, uid, goldGame}) is kept under a new pk id and answered with the code. */
    private void answerPkInvite(String context) {
        JsonObject invite = com.google.gson.JsonParser.parseString(context).getAsJsonObject();
        invite.addProperty("pkId", "pk-" + pkIds.incrementAndGet());
        pkInvite = invite;
        JsonObject res = new JsonObject();
        res.add("pkId", invite.get("pkId"));
        res.add("gameId", invite.get("gid"));
        res.add("targetUid", invite.get("uid"));
        res.add("goldGame", invite.get("goldGame"));
        res.addProperty("code", pkInviteCode);
        pushToWeb("pkInviteRes", res);
    }

    /** The player of the last PK invite accepts it, into the game url and room given, or declines it. */
    public void answerPkInvite(boolean accept, String url, String roomId) {
        JsonObject invite = pkInvite;
        JsonObject notify = new JsonObject();
        notify.add("pkId", invite.get("pkId"));
        notify.add("gameId", invite.get("gid"));
        notify.add("goldGame", invite.get("goldGame"));
        notify.addProperty("accept", accept);
        JsonObject resource = new JsonObject();
        resource.addProperty("url", url);
        resource.addProperty("roomid", roomId);
        notify.add("resource", resource);
        pushToWeb("pkAcceptNotify", notify);
    }

    private void pushToWeb(String type, JsonObject context) {
        push("ikxd_appweb_d", new AppWeb.Builder().uri(ikxd.appweb.Uri.kUriTransMsgToWebNotify)
                .trans_msg_to_web_notify(new TransMsgToWebNotify(type, context.toString())).build());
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

// Stand-in for the app's connection to the game server: keeps what was sent and lets a run answer or push.
package com.yy.hiyo.proto;

import com.yy.hiyo.proto.callback.IProtoCallback;
import com.yy.hiyo.proto.callback.IProtoNotify;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import common.Header;

public class ProtoManager {
    private static final ProtoManager INSTANCE = new ProtoManager();
    public final List<Object> sent = new CopyOnWriteArrayList<>();
    private final Map<Object, IProtoCallback> callbacks = new ConcurrentHashMap<>();
    private final List<IProtoNotify> notifies = new CopyOnWriteArrayList<>();

    public static ProtoManager getInstance() {
        return INSTANCE;
    }

    public Header getHeader(String serviceName) {
        return new Header(serviceName);
    }

    public <T> void send(T req, IProtoCallback<T> callback) {
        sent.add(req);
        if (callback != null) {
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
    public void answer(Object req, Object response) {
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

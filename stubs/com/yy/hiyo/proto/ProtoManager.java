// Stand-in for the server connection (no game server): keeps what is sent and the notification listeners.
package com.yy.hiyo.proto;

import com.yy.hiyo.proto.callback.IProtoCallback;
import com.yy.hiyo.proto.callback.IProtoNotify;

import common.Header;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProtoManager {
    private static final ProtoManager INSTANCE = new ProtoManager();
    public final List<Object> sent = new CopyOnWriteArrayList<>();
    private final List<IProtoNotify> notifies = new CopyOnWriteArrayList<>();

    public static ProtoManager getInstance() {
        return INSTANCE;
    }

    public Header getHeader(String serviceName) {
        return new Header(serviceName);
    }

    public <T> void send(T proto, IProtoCallback<T> callback) {
        sent.add(proto);
    }

    public void registerNotify(IProtoNotify notify) {
        if (!notifies.contains(notify)) {
            notifies.add(notify);
        }
    }

    public void unregisterNotify(IProtoNotify notify) {
        notifies.remove(notify);
    }

}

// Stand-in for the server connection: keeps what is sent and answers the friend list request from the friends a run sets.
package com.yy.hiyo.proto;

import com.squareup.wire.AndroidMessage;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.proto.callback.IProtoCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import common.Header;
import ikxd.apigateway.ApiGateway;
import ikxd.apigateway.GetHFAFriendsRes;
import ikxd.apigateway.Uri;
import ikxd.apigateway.UserInfo;

public class ProtoManager {
    private static final ProtoManager INSTANCE = new ProtoManager();

    public final List<AndroidMessage> sent = new CopyOnWriteArrayList<>();
    private final List<UserInfo> friends = new CopyOnWriteArrayList<>();
    private volatile boolean connected = true;

    public static ProtoManager getInstance() {
        return INSTANCE;
    }

    public void setFriends(List<UserInfo> users) {
        friends.clear();
        friends.addAll(users);
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public Header getHeader(String sname) {
        return new Header.Builder().sname(sname).build();
    }

    @SuppressWarnings("unchecked")
    public <T extends AndroidMessage> void send(AndroidMessage req, IProtoCallback<T> callback) {
        sent.add(req);
        if (!connected) {
            YYTaskExecutor.postToMainThread(() -> callback.retryWhenError(false, "not connected", -1));
            return;
        }
        if (req instanceof ApiGateway && ((ApiGateway) req).uri == Uri.kUriGetHFAFriendsReq) {
            ApiGateway gateway = (ApiGateway) req;
            long limit = gateway.get_hfa_friends_req.limit == null ? friends.size() : gateway.get_hfa_friends_req.limit;
            List<UserInfo> users = new ArrayList<>(friends.subList(0, (int) Math.min(limit, friends.size())));
            ApiGateway res = new ApiGateway.Builder().header(gateway.header).uri(Uri.kUriGetHFAFriendsRes)
                    .get_hfa_friends_res(new GetHFAFriendsRes.Builder().users(users).build()).build();
            YYTaskExecutor.postToMainThread(() -> callback.onResponse((T) res));
        }
    }
}

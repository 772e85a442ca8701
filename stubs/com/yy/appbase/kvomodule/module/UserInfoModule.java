// Stand-in for the app's profile module: answers from the profiles a run sets, by uid.
package com.yy.appbase.kvomodule.module;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.callback.OnProfileCallback;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfoModule {
    private final Map<Long, UserInfoKS> profiles = new ConcurrentHashMap<>();
    private final Queue<Long> pending = new ArrayDeque<>();

    public void putUserInfo(UserInfoKS info) {
        profiles.put(info.uid, info);
    }

    public void getUserInfos(List<Long> uids, OnProfileCallback callback) {
        List<UserInfoKS> result = new ArrayList<>();
        for (Long uid : uids) {
            UserInfoKS info = profiles.get(uid);
            if (info != null && !result.contains(info)) {
                result.add(info);
            }
        }
        synchronized (pending) {
            pending.clear();
            pending.addAll(uids);
        }
        callback.onSuccess(callback.id(), result);
    }

    public boolean isRemaining() {
        synchronized (pending) {
            return !pending.isEmpty();
        }
    }

    public void getNextUserInfo(OnProfileCallback callback) {
        Long uid;
        synchronized (pending) {
            uid = pending.poll();
        }
        callback.onGetUserInfo(uid == null ? null : profiles.get(uid));
    }

    /** The profile kept for the uid; one that is not kept is a profile of the uid alone. */
    public UserInfoKS getCacheUserInfo(long uid) {
        UserInfoKS info = profiles.get(uid);
        if (info == null) {
            info = new UserInfoKS();
            info.uid = uid;
        }
        return info;
    }

    /** The kept profile, also handed to the callback; a uid without one fails the callback. */
    public UserInfoKS getUserInfo(long uid, OnProfileCallback callback) {
        UserInfoKS info = profiles.get(uid);
        if (callback != null && info != null) {
            callback.onSuccess(callback.id(), java.util.Collections.singletonList(info));
        } else if (callback != null) {
            callback.onFail(callback.id(), "no user " + uid, "");
        }
        return info;
    }
}

// Stand-in for the app's user info service: answers from the users a run puts, null for any other.
package com.yy.appbase.service;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.callback.OnProfileCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultUserInfoService implements IUserInfoService {
    private final Map<Long, UserInfoBean> users = new ConcurrentHashMap<>();

    public void putUserInfo(UserInfoBean user) {
        users.put(user.uid, user);
    }

    @Override
    public UserInfoBean getUserInfo(long uid, OnProfileCallback callback) {
        return users.get(uid);
    }
}

// Stand-in for the app's profile callback: the whole list at once, or one user at a time.
package com.yy.appbase.service.callback;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.List;

public abstract class OnProfileCallback {
    public void onSuccess(int id, List<UserInfoKS> userInfos) {
    }

    public void onFail(int id, String msg, String response) {
    }

    public int id() {
        return 0;
    }

    public void onError() {
    }

    public void onGetUserInfo(UserInfoKS userInfo) {
    }
}

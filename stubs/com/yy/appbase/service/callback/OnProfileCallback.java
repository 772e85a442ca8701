// Stand-in for the profile module's callback: the whole list at once, or one user at a time.
package com.yy.appbase.service.callback;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.List;

public interface OnProfileCallback {
    default void onSuccess(int code, List<UserInfoKS> infos) {
    }

    default void onFail(int code, String tip, String url) {
    }

    default int id() {
        return 0;
    }

    default void onError() {
    }

    default void onGetUserInfo(UserInfoKS userInfo) {
    }
}

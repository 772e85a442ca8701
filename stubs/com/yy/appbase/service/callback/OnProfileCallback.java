// Stand-in for the profile module's callback.
package com.yy.appbase.service.callback;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.List;

public interface OnProfileCallback {
    void onSuccess(int code, List<UserInfoKS> infos);

    void onFail(int code, String tip, String url);
}

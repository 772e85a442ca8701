// Stand-in for the app's user info service.
package com.yy.appbase.service;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.callback.OnProfileCallback;

public interface IUserInfoService {
    UserInfoBean getUserInfo(long uid, OnProfileCallback callback);
}

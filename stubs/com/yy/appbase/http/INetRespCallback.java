// Stand-in for the app's HTTP answer callback.
package com.yy.appbase.http;

import okhttp3.Call;

public interface INetRespCallback<T> {
    void onError(Call call, Exception e, int id);

    void onResponse(String response, BaseResponseBean<T> res, int id);
}

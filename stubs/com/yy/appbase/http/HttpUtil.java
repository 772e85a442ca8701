// Stand-in for the app's HTTP helper, on okhttp: GET (0) or form POST (1), the answer parsed as the callback's type, called back on the main thread.
package com.yy.appbase.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> void httpReq(String url, Map params, int method, final INetRespCallback<T> callback) {
        Request.Builder builder = new Request.Builder();
        if (method == 1) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object key : params.keySet()) {
                form.add(String.valueOf(key), String.valueOf(params.get(key)));
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Object key : params.keySet()) {
                urlBuilder.addQueryParameter(String.valueOf(key), String.valueOf(params.get(key)));
            }
            builder.url(urlBuilder.build());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("http " + response.code());
                    }
                    BaseResponseBean<T> bean = new Gson().fromJson(body, responseType(callback));
                    main.post(() -> callback.onResponse(body, bean, 0));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }

    private static Type responseType(INetRespCallback<?> callback) {
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == INetRespCallback.class) {
                return TypeToken.getParameterized(BaseResponseBean.class, ((ParameterizedType) type).getActualTypeArguments()[0]).getType();
            }
        }
        return BaseResponseBean.class;
    }
}

// Stand-in for the app's HTTP helper: sends the request with okhttp and answers on the main thread with the body parsed by Gson.
package com.yy.appbase.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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
    public static final int METHOD_POST = 2;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> void httpReq(String url, Map<String, String> params, int method, final INetRespCallback<T> callback) {
        Request.Builder request = new Request.Builder();
        if (method == METHOD_POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            request.url(query.build());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code());
                    }
                    String body = answer.body().string();
                    BaseResponseBean<T> bean = parse(body, callback);
                    main.post(() -> callback.onResponse(body, bean, 0));
                } catch (IOException e) {
                    main.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }

    private static <T> BaseResponseBean<T> parse(String body, INetRespCallback<T> callback) {
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == INetRespCallback.class) {
                Type data = ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    return new Gson().fromJson(body, TypeToken.getParameterized(BaseResponseBean.class, data).getType());
                } catch (JsonParseException e) {
                    return null;
                }
            }
        }
        return null;
    }
}

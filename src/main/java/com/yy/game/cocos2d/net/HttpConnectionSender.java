/*
 * Runs the game's HTTP requests on one shared OkHttp client. Each request gets a copy of that
 * client with its own timeouts. The connection id goes on as the request's tag, and the result
 * reaches the launcher as exactly one response or one error for that id. Failures are retried
 * asynchronously by re-enqueueing the same request with one fewer retry left.
 */
package com.yy.game.cocos2d.net;

import com.yy.webgame.runtime.GameLauncher;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a game's HTTP request with the game client, tagged with its connection id so an abort
 * finds it, and hands the result back to the engine.
 */
public class HttpConnectionSender {
    private static final OkHttpClient GAME_HTTP_CLIENT = new OkHttpClient();

    public static OkHttpClient gameHttpClient() {
        return GAME_HTTP_CLIENT;
    }

    /** Timeouts are in seconds; a failed request is sent again up to maxRetries times unless aborted. */
    public static void send(int id, String url, byte[] data, String method, int connectTimeout, int readTimeout,
                            int writeTimeout, int maxRetries, GameLauncher launcher) {
        // The copy shares the base client's pool and dispatcher; only the three timeouts differ
        // per request.
        OkHttpClient client = GAME_HTTP_CLIENT.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build();
        Request request;
        try {
            // OkHttp rejects a body on GET or HEAD and needs one on other methods, so those get
            // the data or an empty array.
            boolean hasBody = !"GET".equalsIgnoreCase(method) && !"HEAD".equalsIgnoreCase(method);
            request = new Request.Builder().url(url).tag(id)
                    .method(method.toUpperCase(), hasBody ? RequestBody.create(data == null ? new byte[0] : data, null) : null)
                    .build();
        } catch (IllegalArgumentException e) {
            // Bad URLs and methods OkHttp refuses end here as an error, and nothing is enqueued.
            launcher.notifyHttpConnectionError(id, String.valueOf(e.getMessage()));
            return;
        }
        enqueue(client, request, id, maxRetries, launcher);
    }

    private static void enqueue(OkHttpClient client, Request request, int id, int retries, GameLauncher launcher) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled calls are never retried. With maxRetries 2, a request that keeps
                // failing runs 3 times, then reports the last error.
                if (!call.isCanceled() && retries > 0) {
                    enqueue(client, request, id, retries - 1, launcher);
                } else {
                    launcher.notifyHttpConnectionError(id, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any HTTP status, 404 included, counts as a response; try-with-resources closes
                // the body after it is read.
                try (Response r = response) {
                    launcher.notifyHttpConnectionResponse(id, r.code(), r.body().bytes());
                } catch (IOException e) {
                    launcher.notifyHttpConnectionError(id, String.valueOf(e.getMessage()));
                }
            }
        });
    }
}

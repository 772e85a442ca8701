package com.yy.game.cocos2d.net;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The handshake answer of an opened game web socket.
 */
public class WebSocketOpenResponse {
    public final int code;
    public final Map<String, List<String>> headers;

    public WebSocketOpenResponse(Response response) {
        code = response.code();
        // Repeated headers stay together as a list under one name.
        headers = response.headers().toMultimap();
    }
}

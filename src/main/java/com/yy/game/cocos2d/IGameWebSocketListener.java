/*
 * Events of a game web socket: open with the chosen protocol, text or binary message, error with
 * response and code, close with reason and code.
 */
package com.yy.game.cocos2d;

import com.yy.game.cocos2d.net.WebSocketOpenResponse;

import okhttp3.Response;

public interface IGameWebSocketListener {
    void onOpen(String selectedProtocol, WebSocketOpenResponse response);

    void onMessage(String message);

    void onMessage(byte[] bytes);

    void onError(String errorInfo, Throwable error, Response response, int code);

    void onClose(String reason, int code);
}

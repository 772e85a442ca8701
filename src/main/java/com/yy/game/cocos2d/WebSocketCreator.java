/*
 * Wraps an OkHttp web socket behind the game's socket interface, handing each socket event on to
 * the game's listener. create picks the client: kind 1 uses the given client as is, and any other
 * kind gets a copy of it with Proxy.NO_PROXY. The socket is only usable after connect, which
 * stores the live WebSocket; send and close do nothing before that or after release.
 */
package com.yy.game.cocos2d;

import com.yy.game.cocos2d.net.WebSocketOpenResponse;

import java.net.Proxy;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Creates a game's web socket: kind 1 goes through the client's proxy, kind 0 connects directly.
 */
class WebSocketCreator {

    static IGameWebSocket create(int kind, OkHttpClient client, boolean useGameHttpClient) {
        // newBuilder shares the client's pool and dispatcher, so the direct copy changes only the
        // proxy.
        return new OkHttpGameWebSocket(kind == 1 ? client : client.newBuilder().proxy(Proxy.NO_PROXY).build());
    }

    static class OkHttpGameWebSocket implements IGameWebSocket {
        private final OkHttpClient client;
        /**
         * Volatile because connect writes it on the caller's thread, while send, close and release
         * may run on others.
         */
        private volatile WebSocket webSocket;

        OkHttpGameWebSocket(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public void connect(String url, String protocols, IGameWebSocketListener listener, String roomId, String gid) {
            Request.Builder request = new Request.Builder().url(url);
            if (protocols != null && !protocols.isEmpty()) {
                request.header("Sec-WebSocket-Protocol", protocols);
            }
            webSocket = client.newWebSocket(request.build(), new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    listener.onOpen(response.header("Sec-WebSocket-Protocol", ""), new WebSocketOpenResponse(response));
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    listener.onMessage(text);
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    listener.onMessage(bytes.toByteArray());
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    // Echoing the peer's code completes the close handshake; the listener hears
                    // only onClosed, not this step.
                    webSocket.close(code, null);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    listener.onClose(reason, code);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    // A null message becomes "null", and a failure with no HTTP response reports
                    // code -1.
                    listener.onError(String.valueOf(t.getMessage()), t, response, response == null ? -1 : response.code());
                }
            });
        }

        @Override
        public void send(String message) {
            if (webSocket != null) {
                webSocket.send(message);
            }
        }

        @Override
        public void send(byte[] message) {
            if (webSocket != null) {
                webSocket.send(ByteString.of(message));
            }
        }

        @Override
        public void close() {
            if (webSocket != null) {
                // 1000 is the WebSocket normal-closure code; the listener still gets onClose once
                // the peer answers.
                webSocket.close(1000, null);
            }
        }

        @Override
        public void release() {
            if (webSocket != null) {
                // cancel drops the connection at once, and clearing the field makes later sends
                // and closes no-ops.
                webSocket.cancel();
                webSocket = null;
            }
        }
    }
}

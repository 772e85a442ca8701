/*
 * Wraps a game web socket so a NetMetricsMonitor sees its traffic. connect hands the inner socket
 * a listener that records the open, each received size and the end code, then forwards every event
 * to the caller's listener; send records the size before sending. close and release pass straight
 * through and record nothing, so the end is counted only when the inner socket calls onError or
 * onClose.
 */
package com.yy.game.cocos2d;

import com.yy.game.cocos2d.net.WebSocketOpenResponse;

import okhttp3.Response;

/**
 * A game web socket whose traffic a NetMetricsMonitor counts.
 */
class MonitoredWebSocket implements IGameWebSocket {
    private final NetMetricsMonitor monitor;
    private final IGameWebSocket webSocket;

    MonitoredWebSocket(NetMetricsMonitor monitor, IGameWebSocket webSocket) {
        this.monitor = monitor;
        this.webSocket = webSocket;
    }

    @Override
    public void connect(String url, String protocols, IGameWebSocketListener listener, String roomId, String gid) {
        webSocket.connect(url, protocols, new IGameWebSocketListener() {
            @Override
            public void onOpen(String selectedProtocol, WebSocketOpenResponse response) {
                monitor.onOpen();
                listener.onOpen(selectedProtocol, response);
            }

            @Override
            public void onMessage(String message) {
                // Counts chars, not encoded bytes: "héllo" adds 5 though it is 6 bytes in UTF-8.
                monitor.onReceive(message.length());
                listener.onMessage(message);
            }

            @Override
            public void onMessage(byte[] bytes) {
                monitor.onReceive(bytes.length);
                listener.onMessage(bytes);
            }

            @Override
            public void onError(String errorInfo, Throwable error, Response response, int code) {
                // The monitor reports only its first end, so an error followed by a close reports
                // the error's code.
                monitor.onEnd(code);
                listener.onError(errorInfo, error, response, code);
            }

            @Override
            public void onClose(String reason, int code) {
                monitor.onEnd(code);
                listener.onClose(reason, code);
            }
        }, roomId, gid);
    }

    @Override
    public void send(String message) {
        // Like onMessage, text is counted by length() in chars.
        monitor.onSend(message.length());
        webSocket.send(message);
    }

    @Override
    public void send(byte[] message) {
        monitor.onSend(message.length);
        webSocket.send(message);
    }

    @Override
    public void close() {
        webSocket.close();
    }

    @Override
    public void release() {
        webSocket.release();
    }
}

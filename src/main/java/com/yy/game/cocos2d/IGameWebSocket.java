package com.yy.game.cocos2d;

/**
 * A web socket a game opens through the engine.
 */
public interface IGameWebSocket {
    void connect(String url, String protocols, IGameWebSocketListener listener, String roomId, String gid);

    void send(String message);

    void send(byte[] message);

    /**
     * releaseGame calls close and then release on every socket.
     */
    void close();

    void release();
}

package com.yy.game.gameproxy.info;

/**
 * The game the Cocos view is running; the view sets it when a game starts.
 */
public class CurrentGameInfo {
    /**
     * Volatile, so a read on another thread sees the latest value. It stays null until a view sets
     * it.
     */
    public static volatile String gid;
}

package com.yy.game.module.gameroom.barrage;

/**
 * Where a game room sends the barrage the user writes.
 */
public interface GameRoomBase {
    /**
     * Gets the input's text as typed, which may be empty.
     */
    void onSendMessageBarrage(String content);
}

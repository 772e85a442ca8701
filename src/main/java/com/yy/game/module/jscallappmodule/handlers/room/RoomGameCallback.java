package com.yy.game.module.jscallappmodule.handlers.room;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.callback.IRoomGameBridge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the room handlers of a game need from its player.
 */
public interface RoomGameCallback {
    @NotNull
    GameInfo getGameInfo();

    @Nullable
    IRoomGameBridge getRoomGameBridge();

    void openUserCard(long uid);
}

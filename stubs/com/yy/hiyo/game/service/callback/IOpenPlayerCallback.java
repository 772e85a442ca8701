// Stand-in for the host's side of an open game.
package com.yy.hiyo.game.service.callback;

import android.view.ViewGroup;

import com.yy.hiyo.game.base.module.ISupportHandler;
import com.yy.hiyo.game.service.IGameMessageHandler;

public interface IOpenPlayerCallback {
    boolean needSupportRoomHandler();

    ISupportHandler getSupportHandler();

    IGameMessageHandler getGameMessageHandler();

    IRoomGameBridge getRoomGameBridge();

    ViewGroup getGameViewContainer();
}

// Stand-in for the game center service.
package com.yy.hiyo.game.service;

import com.yy.game.gamemodule.base.BaseGameModule;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

public interface IGameCenterService {
    void registerGameLifecycle(IGameLifecycle lifecycle);

    void joinGame(GameInfo info, GamePlayContext context);

    void leaveCurrentGame(ILeaveGameCallback callback);

    boolean isPlaying();

    void registerGameModule(int gameType, BaseGameModule module);
}

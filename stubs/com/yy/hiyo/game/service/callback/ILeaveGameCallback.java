// Stand-in for the game center's leave-game callback.
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public interface ILeaveGameCallback {
    void onGameLeaved(GameInfo info, GamePlayContext context);
}

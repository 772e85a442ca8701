// Stand-in for the game invite service.
package com.yy.hiyo.game.service;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.callback.IGameInviteTimeoutListener;

public interface IGameInviteService {
    void addGameInvite(GameInfo info, long fromUid, long toUid, String pkId, int type, long time, int source, boolean goldGame);

    void registerGameInviteTimeoutListener(IGameInviteTimeoutListener listener);
}

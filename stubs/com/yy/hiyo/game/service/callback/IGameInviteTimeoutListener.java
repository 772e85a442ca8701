// Stand-in for the invite service's timeout listener.
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.base.bean.GameInviteData;

public interface IGameInviteTimeoutListener {
    void onGameInviteTimeout(GameInviteData inviteData);
}

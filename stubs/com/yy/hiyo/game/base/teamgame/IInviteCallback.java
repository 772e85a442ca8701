// Stand-in for the team game's invite clicks of a match page.
package com.yy.hiyo.game.base.teamgame;

public interface IInviteCallback {
    void onInviteClick(InviteFriendData data);

    void onSharePlatformClick(int platform);

    void onHagoClick();
}

// Stand-in for the team game's invite target bean.
package com.yy.hiyo.game.base.teamgame;

import com.yy.appbase.kvo.FindFriend;

public class InviteFriendData {
    public FindFriend mFriends;

    public InviteFriendData(FindFriend friend) {
        mFriends = friend;
    }
}

package com.yy.game.module.gameinvite.share.item;

import com.yy.appbase.kvo.FindFriend;
import com.yy.game.module.gameinvite.share.data.InviteItem;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

/**
 * A friend row of the invite panel. The team game callers read its invite data as inviteData
 * (mode center) and as friendData (match page): both hold the same object.
 */
public class FriendInviteItem extends InviteItem {
    public final FindFriend friend;
    public final InviteFriendData inviteData;
    public final InviteFriendData friendData;

    public FriendInviteItem(FindFriend friend) {
        this.friend = friend;
        // Both fields hold one object, so a change made through either shows through the other.
        this.inviteData = this.friendData = new InviteFriendData(friend);
    }
}

/*
 * Labels each row with the friend's nick and passes an invite click to the listener's
 * onFriendInviteClick. InviteListView calls this only after a listener has been set.
 */
package com.yy.game.module.gameinvite.share.ui;

import android.content.Context;

import com.yy.game.module.gameinvite.share.item.FriendInviteItem;

/**
 * The friends tab of the invite panel.
 */
public class FriendInviteTab extends InviteListView<FriendInviteItem> {
    public FriendInviteTab(Context context) {
        super(context);
    }

    @Override
    String getName(FriendInviteItem item) {
        return item.friend.getNick();
    }

    @Override
    void onInviteClick(FriendInviteItem item) {
        clickListener.onFriendInviteClick(item);
    }
}

/*
 * Labels each row with its channel's name and passes an invite click to the listener's
 * onChannelInviteClick. InviteListView calls this only after a listener has been set.
 */
package com.yy.game.module.gameinvite.share.ui;

import android.content.Context;

import com.yy.game.module.gameinvite.share.item.ChannelInviteItem;

/**
 * The channels tab of the invite panel.
 */
public class ChannelInviteTab extends InviteListView<ChannelInviteItem> {
    public ChannelInviteTab(Context context) {
        super(context);
    }

    @Override
    String getName(ChannelInviteItem item) {
        return item.channel.name;
    }

    @Override
    void onInviteClick(ChannelInviteItem item) {
        clickListener.onChannelInviteClick(item);
    }
}

package com.yy.game.module.gameinvite.share.ui;

import com.yy.game.module.gameinvite.share.item.ChannelInviteItem;
import com.yy.game.module.gameinvite.share.item.FriendInviteItem;

/**
 * An invite click on a friend or a channel row.
 */
public interface InviteClickListener {
    /**
     * Runs on the invite button's click, with that row's item.
     */
    void onFriendInviteClick(FriendInviteItem item);

    void onChannelInviteClick(ChannelInviteItem item);
}

package com.yy.game.module.gameinvite.share.ui;

import com.yy.game.module.gameinvite.share.item.ChannelInviteItem;
import com.yy.game.module.gameinvite.share.item.FriendInviteItem;

import java.util.List;

/**
 * What the presenter tells the invite panel; section 0 is the friend list, 1 the channel list.
 */
public interface InviteCallback {
    void onFriendItemsChanged(List<FriendInviteItem> items);

    void onChannelItemsChanged(List<ChannelInviteItem> items);

    /**
     * section is 0 or 1 as above; index is the row within that section.
     */
    void onItemRemoved(int section, int index);

    void onDataChanged();
}

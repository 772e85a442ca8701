package com.yy.game.module.gameinvite.share.listener;

import com.yy.game.module.gameinvite.share.item.ChannelInviteItem;
import com.yy.game.module.gameinvite.share.item.FriendInviteItem;

/**
 * The invite panel's listener for its host. The mode center takes the invite as onFriendInvite /
 * onChannelInvite, the match page as onInviteFriendSelected / onInviteShared: a click reaches
 * both forms and each host overrides its own.
 */
public interface InviteClickListener extends com.yy.game.module.gameinvite.share.ui.InviteClickListener {
    default void onFriendInvite(FriendInviteItem item) {
    }

    default void onChannelInvite(ChannelInviteItem item) {
    }

    default void onInviteFriendSelected(FriendInviteItem item) {
    }

    default void onInviteShared(ChannelInviteItem item) {
    }

    @Override
    default void onFriendInviteClick(FriendInviteItem item) {
        // The mode-center form runs first, then the match-page form. A host that overrides both
        // gets two calls for one click.
        onFriendInvite(item);
        onInviteFriendSelected(item);
    }

    @Override
    default void onChannelInviteClick(ChannelInviteItem item) {
        onChannelInvite(item);
        onInviteShared(item);
    }
}

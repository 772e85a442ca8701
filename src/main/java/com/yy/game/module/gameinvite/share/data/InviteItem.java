package com.yy.game.module.gameinvite.share.data;

/**
 * A row of the invite panel, a friend or a channel, with its invite state.
 */
public class InviteItem {
    /**
     * This is final and created with each item, so every row has its own state.
     */
    public final InviteState inviteState = new InviteState();
}

package com.yy.game.gamemodule.teamgame.teammatch.module;

import android.content.Context;

import com.yy.game.module.gameinvite.share.GameInvitePanel;
import com.yy.hiyo.game.base.config.GameShareConfig;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

import java.util.List;

/**
 * The team match's invite service: keeps the team's invite friends and builds the invite panel.
 */
public class TeamInviteServicesController {
    /**
     * The one container of the team's invited friends. getInviteContainer and getInviteData return
     * this same object, so a friend added through either one is what the panel marks.
     */
    private final InviteFriendContainer inviteContainer = new InviteFriendContainer();
    private final GameShareConfig shareConfig = new GameShareConfig();

    public InviteFriendContainer getInviteContainer() {
        return inviteContainer;
    }

    /**
     * The panel lists the server's friends; on the match page those in the container are marked invited.
     */
    public GameInvitePanel createInvitePanel(boolean isMatchPage, Context context, String gameId, boolean queryOnShow) {
        return new GameInvitePanel(context, gameId, isMatchPage ? inviteContainer : null, queryOnShow);
    }

    /** The invites of the team: the container of its invited friends. */
    public InviteFriendContainer getInviteData() {
        return inviteContainer;
    }

    public GameShareConfig getShareConfig() {
        return shareConfig;
    }

    /**
     * friends stays null until the first invite, so whoever adds to it creates the list first.
     */
    public static class InviteFriendContainer {
        public List<InviteFriendData> friends;
    }
}

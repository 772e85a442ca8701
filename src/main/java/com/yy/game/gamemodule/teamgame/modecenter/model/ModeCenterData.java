package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.hiyo.game.base.config.GameShareConfig;

/**
 * What the mode list shows beside the modes: the team's invited friends and the share setting.
 */
public class ModeCenterData {
    /**
     * Both fields start null and are set one at a time, so a reader may find one set without the
     * other.
     */
    private TeamInviteServicesController.InviteFriendContainer inviteContainer;
    private GameShareConfig shareConfig;

    public TeamInviteServicesController.InviteFriendContainer getInviteContainer() {
        return inviteContainer;
    }

    public void setInviteContainer(TeamInviteServicesController.InviteFriendContainer inviteContainer) {
        this.inviteContainer = inviteContainer;
    }

    public void setShareConfig(GameShareConfig shareConfig) {
        this.shareConfig = shareConfig;
    }
}

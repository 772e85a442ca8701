/*
 * Routes invite and share actions from the team match UI to the controller. Invite and
 * platform-share clicks are forwarded directly. The hago click opens an invite panel on the
 * current window, and the friend and channel selections made there are sent back through the
 * controller.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchPage;
import com.yy.game.module.gameinvite.share.GameInvitePanel;
import com.yy.game.module.gameinvite.share.item.ChannelInviteItem;
import com.yy.game.module.gameinvite.share.item.FriendInviteItem;
import com.yy.game.module.gameinvite.share.listener.InviteClickListener;
import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

class TeamInviteCallback implements IInviteCallback {
    private final TeamMatchWindowController controller;

    TeamInviteCallback(TeamMatchWindowController controller) {
        this.controller = controller;
    }

    /**
     * 点击邀请
     */
    @Override
    public void onInviteClick(InviteFriendData inviteFriendData) {
        controller.handleInviteClick(inviteFriendData);
    }

    /**
     * 点击分享
     */
    @Override
    public void onSharePlatformClick(int platform) {
        controller.shareToPlatform(platform);
    }

    /**
     * 点击hago邀请
     */
    @Override
    public void onHagoClick() {
        // Every link in the service chain and the invite data must be present, and a match window
        // must be held, or the click is ignored.
        if (controller.teamGameService == null || controller.teamGameService.getTeamProvider() == null
                || controller.teamGameService.getInviteDataProvider() == null || controller.teamGameService.getInviteDataProvider().getInviteData() == null) {
            return;
        }
        if (controller.teamMatchWindow == null) {
            return;
        }
        // The panel is told whether the window is a TeamMatchPage, and it is created for the
        // current game id.
        final boolean isMatchPage = controller.teamMatchWindow instanceof TeamMatchPage;
        GameInvitePanel panel = controller.teamGameService.getInviteService().createInvitePanel(isMatchPage,
                controller.mContext, controller.gameInfo.gid, true);
        panel.setInviteClickListener(new InviteClickListener() {
            @Override
            public void onInviteFriendSelected(FriendInviteItem friendInviteItem) {
                // Friend picks go through the controller's invite callback, while channel shares
                // call handleInviteClick directly.
                controller.inviteCallback.onInviteClick(friendInviteItem.friendData);
            }

            @Override
            public void onInviteShared(ChannelInviteItem channelInviteItem) {
                controller.handleInviteClick(channelInviteItem.inviteData);

            }
        });
        ((DefaultWindow) controller.getCurrentWindow()).getPanelLayer().showPanel(panel, true);
    }
}

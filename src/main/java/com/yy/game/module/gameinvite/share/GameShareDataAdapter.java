/*
 * Holds a team's invite container. Once a presenter is set, start reports each friend in the
 * container as a newly invited row through updateFriendInvited. setPresenter must be called before
 * start whenever the container has friends, or start fails on the null presenter.
 */
package com.yy.game.module.gameinvite.share;

import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.item.FriendInviteItem;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

/**
 * Marks the friends of a team's invite container invited among the friends the presenter shows.
 */
class GameShareDataAdapter {
    private final TeamInviteServicesController.InviteFriendContainer container;
    private GameSharePresenter presenter;

    GameShareDataAdapter(TeamInviteServicesController.InviteFriendContainer container) {
        this.container = container;
    }

    void setPresenter(GameSharePresenter presenter) {
        this.presenter = presenter;
    }

    void start() {
        if (container.friends != null) {
            for (InviteFriendData data : container.friends) {
                FriendInviteItem invited = new FriendInviteItem(data.mFriends);
                // markInvited stamps the current time, so each such friend counts as invited for
                // EXPIRE_TIME (10 s) after start.
                invited.inviteState.markInvited();
                presenter.updateFriendInvited(invited);
            }
        }
    }
}

package com.yy.game.module.gameinvite.share;

import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.item.FriendInviteItem;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the friends of a team's invite container to the presenter instead of the server's list.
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
        List<FriendInviteItem> items = new ArrayList<>();
        if (container.friends != null) {
            for (InviteFriendData data : container.friends) {
                items.add(new FriendInviteItem(data.mFriends));
            }
        }
        presenter.setFriendItems(items);
    }
}

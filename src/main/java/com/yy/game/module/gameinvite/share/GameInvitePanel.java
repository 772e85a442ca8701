/*
 * Builds a vertical layout with a row of title buttons above a frame that stacks every tab's
 * content. The tabs come from a GameSharePresenter that the panel creates and hands itself to.
 * Clicking a title shows that tab's content and hides the others; the first tab is shown at start.
 * The presenter pushes list changes back through the InviteCallback methods, and the panel routes
 * each one to the matching tab.
 */
package com.yy.game.module.gameinvite.share;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.yy.framework.core.ui.BasePanel;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.data.InviteTab;
import com.yy.game.module.gameinvite.share.item.ChannelInviteItem;
import com.yy.game.module.gameinvite.share.item.FriendInviteItem;
import com.yy.game.module.gameinvite.share.listener.InviteClickListener;
import com.yy.game.module.gameinvite.share.ui.ChannelInviteTab;
import com.yy.game.module.gameinvite.share.ui.FriendInviteTab;
import com.yy.game.module.gameinvite.share.ui.InviteCallback;

import java.util.List;

/**
 * The invite panel: a friends tab and a channels tab run by GameSharePresenter. Friends come from
 * the server, those in a bound invite container marked invited; shown, it queries its lists and
 * resumes the expiry refresh, hidden it stops that refresh.
 */
public class GameInvitePanel extends BasePanel implements InviteCallback {
    final GameSharePresenter presenter;
    /**
     * When false, attaching runs no queries and only resumes the refresh.
     */
    private final boolean queryOnShow;
    final FriendInviteTab friendTab;
    final ChannelInviteTab channelTab;

    public GameInvitePanel(Context context, String gameId,
                           TeamInviteServicesController.InviteFriendContainer container, boolean queryOnShow) {
        super(context);
        this.queryOnShow = queryOnShow;
        // Created before the tabs are read, since getTabs supplies them.
        presenter = new GameSharePresenter(this, context, gameId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titles = new LinearLayout(context);
        FrameLayout contents = new FrameLayout(context);
        root.addView(titles);
        root.addView(contents);
        addView(root);
        List<InviteTab> tabs = presenter.getTabs();
        for (InviteTab tab : tabs) {
            Button title = new Button(context);
            title.setText(tab.title);
            // The lambda captures the whole list so that a click can hide every other tab.
            title.setOnClickListener(v -> selectTab(tabs, tab));
            titles.addView(title);
            contents.addView(tab.content);
        }
        // Requires getTabs to return at least two tabs, friends first and channels second. Another
        // order fails these casts with ClassCastException, and fewer tabs throw
        // IndexOutOfBoundsException.
        friendTab = (FriendInviteTab) tabs.get(0).content;
        channelTab = (ChannelInviteTab) tabs.get(1).content;
        selectTab(tabs, tabs.get(0));
        // Bound after the tab fields are set, so any callback the binding triggers finds both
        // tabs.
        presenter.bindInviteContainer(container);
    }

    private void selectTab(List<InviteTab> tabs, InviteTab selected) {
        for (InviteTab tab : tabs) {
            tab.content.setVisibility(tab == selected ? VISIBLE : GONE);
        }
    }

    public void setInviteClickListener(InviteClickListener listener) {
        presenter.setInviteListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With queryOnShow set, the queries run on every attach, so showing the panel again
        // reloads both lists.
        if (queryOnShow) {
            presenter.queryInviteFriends();
            presenter.queryMyChannels();
        }
        presenter.resumePendingRefresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with resumePendingRefresh in onAttachedToWindow, so the refresh runs only while
        // the panel is in a window.
        presenter.cancelRefresh();
    }

    @Override
    public void onFriendItemsChanged(List<FriendInviteItem> items) {
        friendTab.setItems(items);
    }

    @Override
    public void onChannelItemsChanged(List<ChannelInviteItem> items) {
        channelTab.setItems(items);
    }

    @Override
    public void onItemRemoved(int section, int index) {
        // Section 0 is the friend list. Any other value, not only 1, refreshes the channel tab.
        // The whole tab is rebuilt from its list instead of removing one row at index.
        if (section == 0) {
            friendTab.refresh();
        } else {
            channelTab.refresh();
        }
    }

    @Override
    public void onDataChanged() {
        // Both tabs redraw from their current lists, which re-reads each invite state. For
        // example, buttons whose invite has expired go back to the invite label.
        friendTab.refresh();
        channelTab.refresh();
    }
}

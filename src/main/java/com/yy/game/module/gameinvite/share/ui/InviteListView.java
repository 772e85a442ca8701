/*
 * Subclasses supply each row's name and the action for its invite click. This class keeps the item
 * list and rebuilds every row from it on each refresh. Button labels are read from the invite
 * state at build time, so a state change shows only after the next refresh.
 */
package com.yy.game.module.gameinvite.share.ui;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.game.R;
import com.yy.game.module.gameinvite.share.data.InviteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab's list: one row per item, its name and an invite button that shows the invite state.
 */
abstract class InviteListView<T extends InviteItem> extends LinearLayout {
    InviteClickListener clickListener;
    private List<T> items = new ArrayList<>();

    InviteListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setClickListener(InviteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<T> items) {
        // null becomes an empty list, which leaves the view with no rows. A non-null list is kept
        // as given, so the caller's later changes to it show on the next refresh.
        this.items = items == null ? new ArrayList<>() : items;
        refresh();
    }

    public void refresh() {
        removeAllViews();
        for (T item : items) {
            LinearLayout row = new LinearLayout(getContext());
            TextView name = new TextView(getContext());
            name.setText(getName(item));
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Button invite = new Button(getContext());
            // Invited takes precedence over loading. An expired invite reads as not invited, so 10
            // s after markInvited the label returns to the plain invite text even though the state
            // is still INVITED.
            invite.setText(item.inviteState.isInvited() ? R.string.game_invite_button_invited
                    : item.inviteState.isLoading() ? R.string.game_invite_button_loading : R.string.game_invite_button);
            invite.setOnClickListener(v -> {
                // The listener is checked at click time, so a listener set after the rows were
                // built still receives clicks.
                if (clickListener != null) {
                    onInviteClick(item);
                }
            });
            row.addView(invite);
            addView(row);
        }
    }

    abstract String getName(T item);

    abstract void onInviteClick(T item);
}

package com.yy.game.module.gameroom.topbar;

import android.widget.Button;
import android.widget.LinearLayout;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.Environment;
import com.yy.game.R;

import java.util.List;

/**
 * A game room's top bar: back, exit, and one button per player that opens the player.
 */
public class TopBarView extends LinearLayout implements TopBarController {
    private final TopBarCallback callback;

    public TopBarView(TopBarCallback callback, Environment environment) {
        super(environment.getContext());
        this.callback = callback;
        // Back and exit are always children 0 and 1. setUsers relies on this and keeps exactly
        // these two.
        addButton(getContext().getString(R.string.game_room_back)).setOnClickListener(v -> callback.onBackClick());
        addButton(getContext().getString(R.string.game_room_exit)).setOnClickListener(v -> callback.onExitClick());
    }

    /** The players of this play, after back and exit. */
    public void setUsers(List<UserInfoKS> users) {
        // Drops the players of the last call and keeps back and exit. Before any players are set,
        // the count is 0 and nothing is removed.
        removeViews(2, getChildCount() - 2);
        for (UserInfoKS user : users) {
            // Each click reports the uid of the player its button was made for.
            addButton(user.getNick()).setOnClickListener(v -> callback.onUserClick(user.getUid()));
        }
    }

    private Button addButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        addView(button);
        return button;
    }
}

/*
 * Builds its views in code as one vertical column: the member rows, the coins line, the state
 * line, then six buttons. Each button forwards its click to exactly one Callback method, and the
 * controller pushes data back through setMembers, showCoins and setMatching.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;

import java.util.List;

/**
 * The team match page: the members, my coins, and the match, invite, share, rules and modes
 * entries.
 */
public class TeamMatchPage extends DefaultWindow {
    /** The page's clicks. */
    public interface Callback extends UICallBacks {
        void onMatchClicked();

        void onCancelMatchClicked();

        void onInviteClicked();

        void onShareClicked();

        void onRuleClicked();

        void onModesClicked();
    }

    /**
     * Filled by setMembers, one text row per member.
     */
    public final LinearLayout members;
    public final TextView coins;
    public final TextView state;

    public TeamMatchPage(Context context, Callback callback) {
        super(context, callback, "TeamMatchPage");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        members = new LinearLayout(context);
        members.setOrientation(LinearLayout.VERTICAL);
        coins = new TextView(context);
        state = new TextView(context);
        root.addView(members);
        root.addView(coins);
        root.addView(state);
        // The buttons appear in this order, below the member, coins and state lines.
        root.addView(button(context, "Match", v -> callback.onMatchClicked()));
        root.addView(button(context, "Cancel", v -> callback.onCancelMatchClicked()));
        root.addView(button(context, "Invite", v -> callback.onInviteClicked()));
        root.addView(button(context, "Share", v -> callback.onShareClicked()));
        root.addView(button(context, "Rules", v -> callback.onRuleClicked()));
        root.addView(button(context, "Modes", v -> callback.onModesClicked()));
        getBaseLayer().addView(root);
    }

    private static Button button(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public void showCoins(String label, long myCoins, long cost, boolean animate) {
        // The line is the label, a space and my coins; for example, "Coins" and 120 give "Coins
        // 120".
        coins.setText(label + " " + myCoins);
    }

    /** One row per member, by nick, or by uid for a member whose profile is not known. */
    public void setMembers(List<UserInfoKS> users) {
        // Old rows are removed first, so repeated updates do not stack; an empty list leaves no
        // rows.
        members.removeAllViews();
        for (UserInfoKS user : users) {
            TextView row = new TextView(getContext());
            row.setText(TextUtils.isEmpty(user.nick) ? String.valueOf(user.uid) : user.nick);
            members.addView(row);
        }
    }

    public void setMatching(boolean matching) {
        // The state line is empty when not matching.
        state.setText(matching ? "Matching" : "");
    }
}

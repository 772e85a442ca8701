/*
 * Builds the mode center in code as one vertical column on the window's base layer: user name,
 * player count, mode rows, two invite buttons, help, a tip area and close. Each button passes its
 * click to the callback. Mode rows ask the callback for their status before they are drawn. The
 * team tip sits in a frame that TipShakeController shows, and release hides it.
 */
package com.yy.game.gamemodule.teamgame.modecenter.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterData;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeItemAction;
import com.yy.game.gamemodule.teamgame.tipshake.TipShakeController;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

import java.util.List;

/**
 * The mode center: the user, how many play, one row per mode, the invite entries, the help entry
 * with its shaking team tip, and close.
 */
public class ModeCenterWindow extends ModeCenterView {
    private final ModeCenterCallback callback;
    final TextView userView;
    final TextView playersView;
    final LinearLayout modeList;
    final Button helpButton;
    final FrameLayout tipContainer;
    final View tipHidden;
    final TextView tipView;
    /**
     * Shows and hides the tip container and its two children; showTeamTip and release are its only
     * callers here.
     */
    private final TipShakeController tipShake;

    public ModeCenterWindow(Context context, ModeCenterCallback callback, String name) {
        super(context, callback, name);
        this.callback = callback;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        userView = new TextView(context);
        playersView = new TextView(context);
        modeList = new LinearLayout(context);
        modeList.setOrientation(LinearLayout.VERTICAL);
        helpButton = button(context, "Help", v -> callback.openWebPage());
        tipContainer = new FrameLayout(context);
        tipHidden = new View(context);
        // Half-transparent black backdrop behind the tip text.
        tipHidden.setBackgroundColor(0x80000000);
        tipView = new TextView(context);
        tipView.setText("Team up with friends!");
        tipView.setTextColor(Color.WHITE);
        tipContainer.addView(tipHidden);
        tipContainer.addView(tipView);
        // Both tip views start hidden, so nothing appears until showTeamTip.
        tipHidden.setVisibility(GONE);
        tipView.setVisibility(GONE);
        tipShake = new TipShakeController(tipContainer, tipHidden, tipView);
        root.addView(userView);
        root.addView(playersView);
        root.addView(modeList);
        // The invite entry is sent as a type 3 ModeItem through the same handler the mode rows
        // use, so the controller tells them apart by type.
        root.addView(button(context, "Invite", v -> callback.onModeItemClick(new ModeItem(3))));
        root.addView(button(context, "Invite friends", v -> callback.onInviteClick()));
        root.addView(helpButton);
        root.addView(tipContainer);
        root.addView(button(context, "Close", v -> callback.onClose()));
        getBaseLayer().addView(root);
    }

    private static Button button(Context context, String text, OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void release() {
        tipShake.hide();
    }

    @Override
    public void setMatchBackground(String bgColor, String url) {
        // An empty or null color leaves the background as it is; any other value must be a form
        // Color.parseColor accepts, such as #RRGGBB, or it throws.
        if (!TextUtils.isEmpty(bgColor)) {
            setBackgroundColor(Color.parseColor(bgColor));
        }
    }

    /** A row per mode, with the status the controller works out for it. */
    @Override
    public void setModeList(List<GameModeInfo> modes, ModeCenterData data) {
        // Clears the old rows so that a repeat call replaces them instead of appending.
        modeList.removeAllViews();
        for (GameModeInfo mode : modes) {
            // The click listener captures this same item, so a click reports the object whose
            // status the controller set.
            ModeItemAction item = new ModeItemAction(1, mode);
            // This call is synchronous and must come before the label and alpha below read the
            // status and guide flag.
            callback.updateModeStatus(item);
            // A visible guide adds a suffix: a mode named Classic shows as "Classic (new)".
            Button row = button(getContext(), mode.name + (item.isGuideVisible() ? " (new)" : ""),
                    v -> callback.onModeItemClick(item));
            // Statuses 1 and 2 draw at half opacity and any other value, the default 0 included,
            // draws opaque; the row stays clickable either way.
            row.setAlpha(item.getStatus() == 1 || item.getStatus() == 2 ? 0.5f : 1f);
            modeList.addView(row);
        }
    }

    @Override
    public void setTipVisible(boolean visible) {
        // Toggles only the help button; the shaking tip appears only through showTeamTip.
        helpButton.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setUserInfo(UserInfoKS userInfo) {
        userView.setText(userInfo == null ? "" : userInfo.nick);
    }

    @Override
    public void updateModePlayers(int count, int max) {
        // Counts 3 and 8 show as "3/8".
        playersView.setText(count + "/" + max);
    }

    @Override
    public void showTeamTip() {
        tipShake.show();
    }
}

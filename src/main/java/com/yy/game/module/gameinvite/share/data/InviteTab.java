package com.yy.game.module.gameinvite.share.data;

import android.view.View;

/**
 * A tab of the invite panel: its title and its content view.
 */
public class InviteTab {
    /**
     * The panel adds content to its frame and puts title on the tab's button.
     */
    public View content;
    public String title;
}

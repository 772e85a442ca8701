package com.yy.game.module.gameroom.topbar;

import com.yy.framework.core.Environment;

/**
 * The top bar of a team (2v2) room: the same bar under the name its room UI uses.
 */
public class TopBarPanel extends TopBarView {
    /**
     * Adds nothing, so it behaves exactly as TopBarView.
     */
    public TopBarPanel(TopBarCallback callback, Environment environment) {
        super(callback, environment);
    }
}

package com.yy.game.module.gameroom.topbar;

/**
 * Clicks on a game room's top bar.
 */
public interface TopBarCallback {
    void onBackClick();

    void onExitClick();

    /**
     * The uid comes from the list last given to setUsers.
     */
    void onUserClick(long uid);
}

package com.yy.game.gamemodule.teamgame.modecenter.model;

/**
 * A row of the mode center: 1 or 2 a mode, 3 the invite entry.
 */
public class ModeItem {
    /**
     * The window builds mode rows with type 1 and the invite entry with type 3.
     */
    private final int type;

    public ModeItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

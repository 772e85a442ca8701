package com.yy.game.gamemodule.teamgame.teammatch.model;

/**
 * The game's team-exit call: type 1 when the whole team leaves.
 */
public class JsTeamExitBean {
    /**
     * Any other value, including the default 0, means not a whole-team exit.
     */
    private int type;

    public int getType() {
        return type;
    }
}

// Stand-in for one mode of a game: its id, name, status (0 open, 1 maintaining, 2 full, 3 recommended) and guide type.
package com.yy.hiyo.game.base.gamemode;

public class GameModeInfo {
    public int modeId;
    public String name;
    public int status;
    public int guideType;

    public int getStatus() {
        return status;
    }

    public int getGuideType() {
        return guideType;
    }
}

// Stand-in for the modes of a game and the match page's background.
package com.yy.hiyo.game.base.gamemode;

import java.util.ArrayList;
import java.util.List;

public class MultiModeInfo {
    public String bgColor;
    public String matchBgUrl;
    public final List<GameModeInfo> modeList = new ArrayList<>();

    public String getBgColor() {
        return bgColor;
    }

    public String getMatchBgUrl() {
        return matchBgUrl;
    }

    public List<GameModeInfo> getModeList() {
        return modeList;
    }
}

// Stand-in for the game center's GameTeamMatchContext bean: what a team match gives for the game to join.
package com.yy.hiyo.game.service.bean;

import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.List;

public class GameTeamMatchContext {
    private final GameInfo gameInfo;
    private final String roomId;
    private final String url;
    private final int multiModeCode;
    private final String teamId;
    private final List<TeamUserInfo> teamUserInfoList;

    public GameTeamMatchContext(GameInfo gameInfo, String roomId, String url, int multiModeCode, String teamId,
                                List<TeamUserInfo> teamUserInfoList) {
        this.gameInfo = gameInfo;
        this.roomId = roomId;
        this.url = url;
        this.multiModeCode = multiModeCode;
        this.teamId = teamId;
        this.teamUserInfoList = teamUserInfoList;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUrl() {
        return url;
    }

    public int getMultiModeCode() {
        return multiModeCode;
    }

    public String getTeamId() {
        return teamId;
    }

    public List<TeamUserInfo> getTeamUserInfoList() {
        return teamUserInfoList;
    }
}

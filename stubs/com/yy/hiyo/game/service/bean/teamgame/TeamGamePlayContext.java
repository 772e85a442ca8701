// Stand-in for the game center's context of a team game play: the mode, the team and its users.
package com.yy.hiyo.game.service.bean.teamgame;

import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import java.util.List;

public class TeamGamePlayContext extends GamePlayContext {
    private int modeId;
    private String teamId;
    private List teamUserInfoList;

    public TeamGamePlayContext(GameContextDef.JoinFrom from) {
        super(from);
    }

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public List getTeamUserInfoList() {
        return teamUserInfoList;
    }

    public void setTeamUserInfoList(List teamUserInfoList) {
        this.teamUserInfoList = teamUserInfoList;
    }
}

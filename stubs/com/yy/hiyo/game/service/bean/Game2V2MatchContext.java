// Stand-in for the game center's 2v2 match result: the two teams by uid.
package com.yy.hiyo.game.service.bean;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.Map;

public class Game2V2MatchContext extends GameMatchContext {
    private final Map<Long, UserInfoKS> mineTeam;
    private final Map<Long, UserInfoKS> otherTeam;

    public Game2V2MatchContext(Map<Long, UserInfoKS> mineTeam, Map<Long, UserInfoKS> otherTeam, String url, String roomId, Map<String, Object> extendData) {
        super(null, null, url, roomId, extendData);
        this.mineTeam = mineTeam;
        this.otherTeam = otherTeam;
    }

    public Map<Long, UserInfoKS> getMineTeamUserMap() {
        return mineTeam;
    }

    public Map<Long, UserInfoKS> getOtherTeamUserMap() {
        return otherTeam;
    }
}

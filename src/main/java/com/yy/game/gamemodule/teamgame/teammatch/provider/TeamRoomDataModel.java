/*
 * One shared instance holds the teams in a concurrent map keyed by team id. A put replaces the
 * team with the same id, and every method ignores a null id.
 */
package com.yy.game.gamemodule.teamgame.teammatch.provider;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The teams known on this device, by team id, as the team room last heard of them.
 */
public class TeamRoomDataModel {
    public static final TeamRoomDataModel instance = new TeamRoomDataModel();
    private final Map<String, TeamInfo> teams = new ConcurrentHashMap<>();

    public TeamInfo getTeamInfo(String teamId) {
        // A null id returns null, since a ConcurrentHashMap rejects null keys.
        return teamId == null ? null : teams.get(teamId);
    }

    public void putTeamInfo(TeamInfo teamInfo) {
        // A team with no id is not stored.
        if (teamInfo != null && teamInfo.getTeamId() != null) {
            teams.put(teamInfo.getTeamId(), teamInfo);
        }
    }

    public void setTeamStatus(String teamId, int status) {
        // The stored model is changed in place, so anyone holding it sees the new status; an
        // unknown team is ignored.
        TeamInfo teamInfo = getTeamInfo(teamId);
        if (teamInfo != null) {
            teamInfo.setStatus(status);
        }
    }

    public void clearTeamInfo(String teamId) {
        if (teamId != null) {
            teams.remove(teamId);
        }
    }
}

/*
 * Holds a team as the server sent it. Every field is fixed at construction except status, which
 * can be changed in place. TeamMatchManager reads the game id to find the game and the member list
 * to join the team's room.
 */
package com.yy.game.gamemodule.teamgame.teammatch.model;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

/**
 * A team as the game server answers it: its game, template, status, room and members.
 */
public class TeamInfo {
    private final String teamId;
    private final String gameId;
    private final int teamTemplate;
    /**
     * Volatile so a status set on one thread is seen by readers on other threads without locking.
     */
    private volatile int status;
    private final String roomId;
    private final boolean goldGame;
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here.
     */
    private final List<TeamUserInfo> teamUserInfoList;

    public TeamInfo(String teamId, String gameId, int teamTemplate, int status, String roomId, boolean goldGame,
                    List<TeamUserInfo> teamUserInfoList) {
        this.teamId = teamId;
        this.gameId = gameId;
        this.teamTemplate = teamTemplate;
        this.status = status;
        this.roomId = roomId;
        this.goldGame = goldGame;
        this.teamUserInfoList = teamUserInfoList;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getGameId() {
        return gameId;
    }

    public int getTeamTemplate() {
        return teamTemplate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isGoldGame() {
        return goldGame;
    }

    public List<TeamUserInfo> getTeamUserInfoList() {
        return teamUserInfoList;
    }

    @Override
    public String toString() {
        // For logs; the members print through the list's own toString.
        return "TeamInfo{teamId=" + teamId + ", gameId=" + gameId + ", status=" + status + ", roomId=" + roomId
                + ", members=" + teamUserInfoList + "}";
    }
}

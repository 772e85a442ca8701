/*
 * Forwards the answer to a team-members request to a TeamMembersCallback on the main thread.
 * Success passes the team id, game id, team template, owner and member list through unchanged,
 * with the list handed over as the same reference. Neither path touches controller or stored team
 * state, so the members fetched here are not written to TeamRoomDataModel.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersListener;
import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

class TeamMembersAdapter implements TeamMembersListener {

    private final TeamMembersCallback callback;
    private final TeamRoomController controller;
    TeamMembersAdapter(TeamRoomController controller, TeamMembersCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * 获取到队员的信息
     * @param teamId 队伍ID
     * @param gameId 游戏ID
     * @param teamTemplate 队伍模版
     * @param owner 队长uid
     * @param teamMembers 团队成员
     */
    @Override
    public void onSuccess(final String teamId, final String gameId, final int teamTemplate, final String owner, final List<TeamUserInfo> teamMembers) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // A null callback discards the result. This check runs on the main thread, not
                // when the answer arrives.
                if (callback != null) {
                    callback.onSuccess(teamId, gameId, teamTemplate, owner, teamMembers);
                }
            }
        });
    }

    /**
     * 失败  callback主线程
     */
    @Override
    public void onError(final long code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }
}

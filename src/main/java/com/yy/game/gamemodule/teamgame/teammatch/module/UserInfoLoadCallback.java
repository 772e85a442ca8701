/*
 * Receives profiles requested for a list of team members and turns them into the controller's
 * userInfoList, in the same order as the request, before refreshing the member view. On failure it
 * fills the list with uid-only placeholders, refreshes on the main thread and retries the load
 * once. The retry is tracked by the controller's userInfoLoadRetries counter, which a success
 * resets to 0.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

class UserInfoLoadCallback implements OnProfileCallback {
    private final TeamMatchWindowController controller;
    private final List requestedMembers;

    UserInfoLoadCallback(TeamMatchWindowController controller, List requestedMembers) {
        this.controller = controller;
        this.requestedMembers = requestedMembers;
    }

    @Override
    public void onSuccess(int code, List<UserInfoKS> list) {
        MLog.info("TeamMatchWindowController", "load user info success");
        if (controller.teamMatchWindow == null) {
            return;
        }
        // The counter is reset before the null-list check, so any success re-arms the single
        // retry.
        controller.userInfoLoadRetries = 0;
        if (list == null) {
            return;
        }
        controller.userInfoList.clear();
        // Each requested member keeps its position, and a member with no returned profile gets a
        // placeholder holding only its uid. Example: a request for [7, 9] with only 9 returned
        // gives [placeholder 7, profile 9].
        for (int index = 0; index < requestedMembers.size(); index++) {
            TeamUserInfo teamUserInfo = (TeamUserInfo) requestedMembers.get(index);
            UserInfoKS userInfo = null;
            for (UserInfoKS user : list) {
                if (teamUserInfo.getUid() == user.getUid()) {
                    userInfo = user;
                    break;
                }
            }
            if (userInfo == null) {
                userInfo = new UserInfoKS();
                userInfo.uid = teamUserInfo.getUid();
            }
            controller.userInfoList.add(userInfo);
        }
        controller.refreshMembers(controller.userInfoList);
    }

    @Override
    public void onFail(int code, String tip, String url) {
        if (controller.teamMatchWindow == null) {
            return;
        }
        MLog.info("TeamMatchWindowController", "load user info failed, msg = %s", tip);
        if (requestedMembers.size() > 0) {
            if (controller.teamGameService == null || controller.teamGameService.getTeamProvider() == null || controller.teamGameService.getTeamProvider().getTeamInfo(controller.teamId) == null) {
                return;
            }
            List<TeamUserInfo> teamUserInfoList = controller.teamGameService.getTeamProvider().getTeamInfo(controller.teamId).getTeamUserInfoList();
            // Placeholders are built only if the requested members still equal the team's current
            // list, so a stale request does not overwrite a changed team.
            if (teamUserInfoList != null && requestedMembers.equals(teamUserInfoList)) {
                controller.userInfoList.clear();
                for (int index = 0; index < teamUserInfoList.size(); index++) {
                    TeamUserInfo teamUserInfo = teamUserInfoList.get(index);
                    UserInfoKS userInfo = new UserInfoKS();
                    userInfo.uid = teamUserInfo.getUid();
                    controller.userInfoList.add(userInfo);
                }
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        controller.refreshMembers(controller.userInfoList);
                    }
                });
                // Only the first failure retries: the counter goes from 0 to 1, so a second
                // failure refreshes the placeholders but stops there, and a later success sets the
                // counter back to 0.
                if (controller.userInfoLoadRetries == 0) {
                    controller.userInfoLoadRetries++;
                    controller.loadUserInfo(requestedMembers);
                }
            }
        }
    }

    @Override
    public int id() {
        return 0;
    }
}

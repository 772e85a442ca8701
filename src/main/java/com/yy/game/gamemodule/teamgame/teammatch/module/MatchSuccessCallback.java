/*
 * Handles the team match success notification by reporting protocol timing, rebinding the
 * controller to the matched team on the main thread, and reporting a match_success statistics
 * event. The elapsed time comes from MatchTimeRecord.startTime, which is reset so that a repeated
 * notification reports 0. Nothing further happens once the controller holds no match window.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import android.os.SystemClock;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.game.gamemodule.teamgame.teammatch.callback.TeamMatchCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.stat.MatchTimeRecord;
import com.yy.game.stat.ProtocolStatReporter;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.List;

class MatchSuccessCallback implements TeamMatchCallback {
    private final TeamMatchWindowController controller;

    MatchSuccessCallback(TeamMatchWindowController controller) {
        this.controller = controller;
    }

    @Override
    public void onTeamMatchSuccess(final TeamInfo teamInfo) {
        long time = 0;
        // Example: a start time of 10000 and elapsedRealtime 13500 give 3500; an unset start time
        // of 0 leaves time at 0.
        if (MatchTimeRecord.startTime > 0) {
            time = SystemClock.elapsedRealtime() - MatchTimeRecord.startTime;
        }
        MatchTimeRecord.startTime = 0;
        if (controller.teamMatchWindow == null) {
            return;
        }
        if (teamInfo == null) {
            MLog.info("TeamMatchWindowController", "onTeamMatchSuccess teamInfo=null");
            // A null teamInfo is reported with code 2006 and stops here; a present one is reported
            // with code 0.
            ProtocolStatReporter.report("pkGame/TeamMatchNotify", time, "2006");
            return;
        } else {
            ProtocolStatReporter.report("pkGame/TeamMatchNotify", time, "0");
        }
        // Rebinding runs on the main thread and checks the window again there. The old team is
        // unbound before teamId is replaced, and an empty new id is not bound.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (controller.teamMatchWindow != null) {
                    MLog.info("TeamMatchWindowController", "onTeamMatchSuccess=unbind -mTeamId=%s", controller.teamId);
                    controller.unbindTeam(controller.teamId);
                    controller.teamId = teamInfo.getTeamId();
                    MLog.info("TeamMatchWindowController", "onTeamMatchSuccess=bind -mTeamId=%s", controller.teamId);
                    if (StringUtils.isNotEmpty(controller.teamId)) {
                        controller.bindTeam(controller.teamId);
                    }
                }
            }
        });
        List<TeamUserInfo> userInfoList = teamInfo.getTeamUserInfoList();
        int totalNum = 0;
        // A null member list leaves totalNum at 0, so the uid loop is skipped.
        if (teamInfo.getTeamUserInfoList() != null && userInfoList.size() > 0) {
            totalNum = userInfoList.size();
        }
        StringBuilder members = new StringBuilder();
        // Joins member uids with commas and no trailing comma, so uids 11, 22 and 33 become
        // "11,22,33".
        for (int i = 0; i < totalNum; i++) {
            members.append(userInfoList.get(i).getUid());
            if (i != totalNum - 1) {
                members.append(",");
            }
        }
        HiidoEvent event = controller.createHiidoEvent("match_success");
        event.put("member_num", String.valueOf(controller.memberCount));
        event.put("match_time", String.valueOf(System.currentTimeMillis() - controller.matchStartTime));
        event.put("team_time", String.valueOf(controller.matchStartTime - controller.teamCreateTime));
        event.put("opponent_uid", members.toString());
        // open_time is added only when a required size is set and the matched team has exactly
        // that many members; it is measured from team creation.
        if (controller.requiredMemberCount > 0 && totalNum == controller.requiredMemberCount) {
            event.put("open_time", String.valueOf(System.currentTimeMillis() - controller.teamCreateTime));
        }
        HiidoStatis.reportEvent(event);
    }

    @Override
    public void onElapsedTick(long elapsed) {
        // ignore
    }
}

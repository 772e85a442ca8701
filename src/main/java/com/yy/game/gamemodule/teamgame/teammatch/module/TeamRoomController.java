/*
 * Keeps the client's current team in sync with the server and drives its heartbeat. Server pushes
 * reach it through a TeamSocket that has this class as its notify listener, and they are forwarded
 * to single listeners set through the setters. Requests go through TeamMatchProtocol, and their
 * answers arrive through adapter classes, several of which write teamId, heartbeatSeconds and
 * TeamRoomDataModel and call startHeartbeat. The heartbeat is a self-rescheduling task whose
 * interval the server may change on each answer; a separate refresh task re-requests team info on
 * the same interval and on websocket reconnect.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yy.appbase.core.DefaultController;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.notify.NotificationIdDef;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.game.gamemodule.teamgame.teammatch.listener.TeamChangedListener;
import com.yy.game.gamemodule.teamgame.teammatch.listener.TeamMatchCallback;
import com.yy.game.gamemodule.teamgame.teammatch.listener.TeamRoomListener;
import com.yy.game.gamemodule.teamgame.teammatch.listener.TeamResultCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamActionCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamCancelCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamHeartbeatCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoRequestCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMatchRequestCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamNotifyListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamRoomStateListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamUserListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.CancelMatchListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.LeaveTeamCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamInfoListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamMatchProtocol;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.TeamSocket;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.List;

/**
 * Description:
 * 1.刷新队伍信息
 * 2.管理队伍状态
 * 3.内部发起心跳
 */
public class TeamRoomController extends DefaultController implements TeamRoomListener, TeamNotifyListener {

    /**
     * Also holds the cancel-match listener set through setCancelMatchListener.
     */
    private TeamSocket socket;
    /**
     * 当前所在的队伍id
     */
    volatile String teamId;
    /**
     * 心跳间隔
     */
    long heartbeatSeconds = 15;
    /**
     * Between startHeartbeat and stopHeartbeat; an answer to a heartbeat sent before the stop
     * schedules no next one.
     */
    private volatile boolean heartbeating;

    /**
     * Package-visible so that TeamStartAdapter can report match errors. addTeamMatchListener
     * replaces any previous listener, and removeTeamMatchListener clears it whichever listener is
     * passed.
     */
    TeamMatchCallback teamMatchListener;//队伍匹配的回调
    private TeamUserListener teamUserListener;
    private TeamRoomStateListener roomStateListener;
    private TeamChangedListener teamChangedListener;

    /**
     * Wall-clock ms of the last refresh that returned a non-null team. 0 means none yet, which
     * lets the first refreshTeamInfo call send a request at once.
     */
    long lastRefreshTime = 0;
    int heartbeatTimeouts = 0;

    public TeamRoomController(Environment environment) {
        super(environment);
        // 初始化状态同步需要的socket连接
        socket = new TeamSocket();
        socket.setNotifyListener(TeamRoomController.this);
        socket.start();
        //监听断网重连回调,重新刷新信息
        NotificationCenter.getGlobalInstance().register(NotificationIdDef.WEBSOCKET_CONNECT, this);
    }

    @Override
    public void notify(Notification notification) {
        super.notify(notification);
        //断网重新恢复的话，刷新队伍信息
        if (notification.id == NotificationIdDef.WEBSOCKET_CONNECT) {
            // The refresh may be skipped by the window check or by the interval throttle inside
            // refreshTeamInfo, and then this logging listener is never called.
            refreshTeamInfo(new TeamInfoListener() {
                @Override
                public void onTeamInfo(TeamInfo teamInfo, long heartbeat) {
                    if (teamInfo != null) {
                        MLog.info("TeamRoomController", "refreshTeamInfo:" + teamInfo);
                    }
                }

                @Override
                public void onError(long code) {
                }
            });
        }
    }

    @Override
    public String getTeamId() {
        return teamId;
    }

    @Override
    public void createTeam(GameInfo gameInfo, int teamTemplate, boolean goldGame, UserInfoKS user, TeamResultCallback resultCallback) {
        // A null user ends the call with only a log line, and resultCallback is never called.
        if (user == null) {
            MLog.info("TeamRoomController", "createRoom:传进的用户信息为空");
            return;
        }
        TeamUserInfo userInfo = TeamUserInfo.createFromUserInfo(user);
        TeamMatchProtocol.createTeam(gameInfo, teamTemplate, goldGame, userInfo, new TeamCreatedObserver(this, resultCallback));
    }

    /**
     * 根据队伍id获取队伍内部结构
     */
    @Override
    public TeamInfo getTeamInfo(String teamId) {
        MLog.info("TeamRoomController", "获取TeamId:" + teamId + "的队伍信息");
        return TeamRoomDataModel.instance.getTeamInfo(teamId);
    }

    /**
     * 创建好房间之后，保存队伍id，开启心跳
     */
    void handleTeamCreated(TeamInfo teamInfo, long heartBeat, com.yy.game.gamemodule.teamgame.teammatch.callback.TeamResultCallback resultCallback) {
        // A null team returns before the result callback, so the caller hears nothing.
        if (teamInfo == null) {
            MLog.info("TeamRoomController", "createTeamSuccess:队伍信息为空");
            return;
        }
        this.teamId = teamInfo.getTeamId();
        TeamRoomDataModel.instance.putTeamInfo(teamInfo);
        this.heartbeatSeconds = clampHeartbeat(heartBeat);
        MLog.info("TeamRoomController", "createTeamSuccess:teamId:" + teamId + ", 心跳时间:" + heartbeatSeconds);
        startHeartbeat();
        // The runnable reads the teamId field when it runs. If teamId changes before then, for
        // example through leaveTeam, resultCallback receives the changed value.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.onResult(teamId);
                }
            }
        });
    }

    /**
     * 开始心跳
     */
    final void startHeartbeat() {
        // Without a team id the flag stays as it was and nothing is scheduled, so calling this
        // after leaveTeam has cleared teamId does not restart the heartbeat.
        if (!TextUtils.isEmpty(this.teamId)) {
            heartbeating = true;
            scheduleHeartbeat();
        }
    }

    /**
     * 结束心跳
     */
    final void stopHeartbeat() {
        MLog.info("TeamRoomController", "停止心跳");
        // Resetting to the 15 s minimum also sets the refresh interval and the refresh throttle
        // window, until a later server answer changes it.
        heartbeatSeconds = 15;
        heartbeating = false;
        YYTaskExecutor.removeTask(heartbeatTask);
    }

    /**
     * 每隔heartbeatSeconds 秒 发一个心跳包
     */
    public void scheduleHeartbeat() {
        // Removing first keeps at most one heartbeat pending, so repeated starts do not stack. For
        // example, heartbeatSeconds 20 posts the task 20000 ms later.
        YYTaskExecutor.removeTask(heartbeatTask);
        YYTaskExecutor.execute(heartbeatTask, heartbeatSeconds * 1000);
    }

    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            MLog.info("TeamRoomController", "发送心跳");
            // Each run sends one heartbeat, and the next one is scheduled only from its answer. A
            // request that never answers ends the cycle until something calls startHeartbeat or
            // scheduleHeartbeat again.
            TeamMatchProtocol.sendHeartbeat(new TeamHeartbeatCallback() {

                @Override
                public void onSuccess(long time) {
                    if (heartbeating) {
                        // The reply sets the next interval, clamped to at least 15 s: a reply of 5
                        // gives 15, and 40 gives 40.
                        heartbeatSeconds = clampHeartbeat(time);
                        scheduleHeartbeat();
                    }
                }

                @Override
                public void onError(long code) {
                    // Code 2001 ends the cycle even while heartbeating is true. stopHeartbeat
                    // leaves teamId set, so resetTeamStatus can still find the stored team.
                    if (code == 2001) {
                        MLog.info("TeamRoomController", "发送心跳:teamId不存在了");
                        stopHeartbeat();
                        resetTeamStatus();
                        return;
                    }
                    // Any other error retries after the unchanged interval.
                    if (heartbeating) {
                        scheduleHeartbeat();
                    }
                }
            });
        }
    };

    /**
     * 获取队员消息
     */
    @Override
    public void getTeamMembers(TeamMembersCallback callback) {
        // The adapter posts the answer to the main thread and stores nothing.
        TeamMatchProtocol.getTeamMembers(new TeamMembersAdapter(TeamRoomController.this, callback));
    }

    /**
     * 离开队伍
     */
    @Override
    public void leaveTeam(final String uid, final LeaveTeamCallback callback) {
        // Local state is cleared before the leave request is sent, so it stays cleared whatever
        // that request returns. A later successful refreshTeamInfo sets teamId again.
        TeamRoomDataModel.instance.clearTeamInfo(teamId);//清除当前的队伍数据
        teamId = "";//把teamid清空
        stopHeartbeat();//停止心跳
        MLog.info("TeamRoomController", "LeaveTeam:清除Team信息:" + uid);
        TeamMatchProtocol.leaveTeam(uid, callback);
    }

    @Override
    public void playAgain(final GameInfo gameInfo, int teamTemplate, UserInfoKS userInfo, final String roomId, int seatNumber, PlayAgainCallback callback) {
        // If either check fails, the method returns with only a log line and the callback is never
        // invoked.
        if (userInfo == null) {
            MLog.info("TeamRoomController", "playAgain:用户信息为空");
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            MLog.info("TeamRoomController", "playAgain:roomId为空");
            return;
        }
        final TeamUserInfo teamUserInfo = TeamUserInfo.createFromUserInfo(userInfo);
        TeamMatchProtocol.playAgain(gameInfo, teamTemplate, teamUserInfo, roomId, seatNumber, new PlayAgainAdapter(TeamRoomController.this, callback));
    }

    @Override
    public void startTeamMatch(String teamId, final GameInfo gameInfo, final int playerCount, boolean autoStart, boolean populate) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info("TeamRoomController", "teamMatchStart:teamId为空");
            return;
        }
        TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(teamId);
        if (teamInfo != null) {
            // Local status moves from 1 to 2 or from 4 to 5 before the request, and
            // TeamStartAdapter moves it back if the request fails. Other statuses, or no stored
            // team, are left as they are.
            if (teamInfo.getStatus() == 1) {
                TeamRoomDataModel.instance.setTeamStatus(teamId, 2);
            } else if (teamInfo.getStatus() == 4) {
                TeamRoomDataModel.instance.setTeamStatus(teamId, 5);
            }
        }
        TeamMatchProtocol.startTeamMatch(teamId, gameInfo, playerCount, autoStart, populate, new TeamStartAdapter(TeamRoomController.this, teamId));
    }

    @Override
    public void cancelTeamMatch(final String teamId, final TeamCancelCallback callback) {
        // An empty id returns without calling callback.
        if (TextUtils.isEmpty(teamId)) {
            MLog.info("TeamRoomController", "teamMatchCancel:teamId为空");
            return;
        }
        TeamMatchProtocol.cancelTeamMatch(teamId, new TeamCancelAdapter(TeamRoomController.this, callback));
    }

    public void setRoomStateListener(TeamRoomStateListener listener) {
        this.roomStateListener = listener;
    }

    /** Members who cancel the team's matching reach this listener through the socket. */
    public void setCancelMatchListener(CancelMatchListener listener) {
        socket.setCancelMatchListener(listener);
    }

    @Override
    public void addTeamMatchListener(TeamMatchCallback listener) {
        this.teamMatchListener = listener;
    }

    @Override
    public void removeTeamMatchListener(TeamMatchCallback listener) {
        this.teamMatchListener = null;
    }

    @Override
    public void setTeamChangedListener(TeamChangedListener listener) {
        this.teamChangedListener = listener;
    }
    @Override
    public void addTeamUserListener(TeamUserListener listener) {
        this.teamUserListener = listener;
    }

    @Override
    public void removeTeamUserListener(TeamUserListener listener) {
        this.teamUserListener = null;
    }

    @Override
    public void joinTeam(GameInfo gameInfo, @NonNull int teamTemplate, @NonNull final String teamId, @NonNull UserInfoKS userInfo, @NonNull final long puid, TeamMatchRequestCallback callback) {
        final TeamUserInfo teamUserInfo = TeamUserInfo.createFromUserInfo(userInfo);
        // The adapter keeps teamId, gameInfo and puid so it can report them back on error.
        TeamMatchProtocol.joinTeam(gameInfo, teamTemplate, teamId, teamUserInfo, puid, new TeamMatchJoinAdapter(TeamRoomController.this, callback, teamId, gameInfo, puid));
    }

    /**
     * 初始化队伍信息
     */
    @Override
    public void initTeamInfo(TeamInfoCallback callback) {
        TeamMatchProtocol.requestTeamInfo(new TeamInfoAdapter(TeamRoomController.this, callback));
    }

    public void updateTeamStatus(String teamId) {
        // Sets local status 4 for the given id, which need not be the current teamId. No request
        // is sent.
        TeamRoomDataModel.instance.setTeamStatus(teamId, 4);
    }

    public void refreshTeamInfo(final TeamInfoListener listener) {
        // Refreshes only while no window is showing or the current window is the team match page;
        // otherwise this call does nothing and does not reschedule.
        if (getCurrentWindow() != null && getCurrentWindow().getWindowType() != TeamMatchWindowController.WINDOW_TYPE) {
            return;
        }
        // The refresh task is re-posted on every call that passes the window check, whether or not
        // a request goes out. Refreshing therefore repeats every heartbeatSeconds until the window
        // check fails or release removes the task.
        YYTaskExecutor.removeTask(refreshTask);
        YYTaskExecutor.execute(refreshTask, heartbeatSeconds * 1000);
        long now = System.currentTimeMillis();
        // Throttle example with a 15 s interval: a call 10 s after the last successful refresh
        // sends nothing (10000 is not above 15000), while a call 20 s after does. lastRefreshTime
        // advances only on a non-null team, so failed refreshes never throttle.
        if (lastRefreshTime == 0 || ((now - lastRefreshTime) > heartbeatSeconds * 1000)) {
            TeamMatchProtocol.requestTeamInfo(new TeamInfoRequestCallback() {
                @Override
                public void onSuccess(TeamInfo teamInfo, long heartbeatSecond) {
                    if (teamInfo == null) {
                        MLog.info("TeamRoomController", "refreshTeamInfo获取到的队伍信息是空的");
                        return;
                    }
                    lastRefreshTime = System.currentTimeMillis();
                    teamId = teamInfo.getTeamId();
                    TeamRoomDataModel.instance.putTeamInfo(teamInfo);
                    // Like the adapters, a successful refresh adopts the team and restarts the
                    // heartbeat. The listener gets the raw, unclamped interval.
                    heartbeatSeconds = clampHeartbeat(heartbeatSecond);
                    startHeartbeat();
                    if (listener != null) {
                        listener.onTeamInfo(teamInfo, heartbeatSecond);
                    }
                }

                @Override
                public void onError(long code) {
                    // Code 2001 is handled as in the heartbeat. Other codes change nothing, but
                    // every code is still passed to the listener.
                    if (code == 2001) {
                        stopHeartbeat();
                        resetTeamStatus();
                    }
                    if (listener != null) {
                        listener.onError(code);
                    }
                }
            });
        }
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // With a null listener, scheduled refreshes only update state.
            refreshTeamInfo(null);
        }
    };

    final void resetTeamStatus() {
        if (!TextUtils.isEmpty(teamId)) {
            TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(teamId);
            // Any status except 7 becomes 8. Nothing happens without a teamId or a stored team.
            if (teamInfo != null && teamInfo.getStatus() != 7) {
                TeamRoomDataModel.instance.setTeamStatus(teamId, 8);
            }
        }
    }

    public void release() {
        // Undoes the constructor: it stops both self-rescheduling tasks, the notification
        // registration and the socket. teamId and the stored team data are kept.
        stopHeartbeat();
        YYTaskExecutor.removeTask(refreshTask);
        NotificationCenter.getGlobalInstance().unregister(NotificationIdDef.WEBSOCKET_CONNECT, this);
        if (socket != null) {
            socket.stop();
        }
    }

    @Override
    public void onRoomStateChanged(String teamId, String roomId, int teamTemplate) {
        if (roomStateListener != null) {
            roomStateListener.onRoomStateChanged(teamId, roomId, teamTemplate);
        }
    }

    /**
     * 监听组队的状态
     */
    @Override
    public void syncTeamStatus(final String teamId, final int gameStatus, final TeamActionCallback callback) {
        // Wraps the caller's callback without posting to the main thread, so it runs on whatever
        // thread TeamMatchProtocol answers on. It changes no local state.
        TeamMatchProtocol.syncTeamStatus(teamId, gameStatus, new TeamActionCallback() {


                @Override
                public void onSuccess(String teamId) {
                    if (callback != null) {
                        callback.onSuccess(teamId);
                    }
                }

                @Override
                public void onError(String teamId, long code) {
                    if (callback != null) {
                        callback.onError(teamId, code);
                    }
                }
            });
        }

    @Override
    public void onTeamMatchResult(TeamInfo teamInfo) {
        // The heartbeat stops before the result is stored and forwarded, and teamId is kept.
        stopHeartbeat();
        TeamRoomDataModel.instance.putTeamInfo(teamInfo);
        if (teamMatchListener != null) {
            teamMatchListener.onMatchResult(teamInfo);
        }
    }

    @Override
    public void onTeamChanged(TeamInfo teamInfo) {
        if (teamInfo == null) {
            MLog.info("TeamRoomController", "onTeamChangedNotify:teamInfo为空");
            return;
        }
        MLog.info("TeamRoomController", "onTeamChangedNotify:" + teamInfo);
        TeamRoomDataModel.instance.putTeamInfo(teamInfo);
        // Each non-null member is logged; null entries and a null list are skipped.
        List<TeamUserInfo> list = teamInfo.getTeamUserInfoList();
        if (list != null) {
            for (TeamUserInfo userInfo : list) {
                if (userInfo != null) {
                    MLog.info("TeamRoomController", "队伍成员信息:" + userInfo);
                }
            }
        }

        if (teamChangedListener != null) {
            teamChangedListener.onTeamChanged(teamInfo);
        }
    }

    @Override
    public void onTeamUserChanged(String teamId, final String uid, final TeamUserInfo userInfo, int status) {
        // status is not forwarded to the listener.
        if (teamUserListener != null) {
            teamUserListener.onTeamUserChanged(teamId, uid, userInfo);
        }
    }

    /**
     * 心跳间隔最小为15秒
     */
    long clampHeartbeat(long heartBeat) {
        // For example, 10 or a negative value becomes 15, while 15 and above pass unchanged. Every
        // server-supplied interval goes through here before it is stored.
        long heart = heartBeat;
        if (heart < 15) {
            MLog.info("TeamRoomController", "后台返回的心跳有问题:" + heart);
            heart = 15;
        }
        return heart;
    }
}

/*
 * Each request makes one TeamServer call. A returned team goes through toTeamInfo, and any
 * ServerError goes through code, which logs it before the callback's error method gets it. Create,
 * join, info and play again also hand over the server's heartbeat interval; TeamSocket reuses
 * toTeamInfo for pushed teams.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import com.yy.appbase.account.AccountUtil;
import com.yy.base.logger.MLog;
import com.yy.game.gamemodule.teamgame.teammatch.listener.TeamMatchJoinCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.HeartbeatCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.LeaveTeamCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamActionCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamCancelListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamHeartbeatCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoRequestCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersListener;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamStartCallback;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.teamgame.utils.GameModeSP;
import com.yy.hiyo.proto.TeamServer;

import java.util.ArrayList;

/**
 * The team requests to the game server. Each answer reaches its callback on the calling thread, as
 * a team model or as the server's error code; requests about this user's own team carry its uid, a
 * match request the mode picked for the game (-1 for none).
 */
public class TeamMatchProtocol {
    private static final String TAG = "TeamMatchProtocol";

    private static TeamServer server() {
        return TeamServer.getInstance();
    }

    static TeamInfo toTeamInfo(TeamServer.Team team) {
        // The model gets a new list holding the same member objects as the server's team.
        return new TeamInfo(team.teamId, team.gameId, team.template, team.status, team.roomId, team.gold,
                new ArrayList<>(team.members));
    }

    private static int code(TeamServer.ServerError e) {
        // Every failure path in this class goes through here, so each server error is logged once.
        MLog.info(TAG, "server error %d", e.code);
        return e.code;
    }

    public static void createTeam(GameInfo gameInfo, int teamTemplate, boolean goldGame, TeamUserInfo user, TeamInfoRequestCallback callback) {
        try {
            TeamServer.Team team = server().createTeam(gameInfo.getGid(), teamTemplate, goldGame, user);
            // The heartbeat interval is read from the server after the call returns.
            callback.onSuccess(toTeamInfo(team), server().heartbeatSeconds);
        } catch (TeamServer.ServerError e) {
            callback.onError(code(e));
        }
    }

    public static void joinTeam(GameInfo gameInfo, int teamTemplate, String teamId, TeamUserInfo user, long puid, TeamMatchJoinCallback callback) {
        try {
            // Joining sends only the team id and the user; on failure the second value passed to
            // the callback is 0.
            callback.onSuccess(toTeamInfo(server().joinTeam(teamId, user)), server().heartbeatSeconds);
        } catch (TeamServer.ServerError e) {
            callback.onError(code(e), 0);
        }
    }

    public static void requestTeamInfo(TeamInfoRequestCallback callback) {
        try {
            callback.onSuccess(toTeamInfo(server().teamInfo(AccountUtil.getUid())), server().heartbeatSeconds);
        } catch (TeamServer.ServerError e) {
            callback.onError(code(e));
        }
    }

    public static void sendHeartbeat(TeamHeartbeatCallback callback) {
        try {
            // Success passes on the number of seconds until the next heartbeat.
            callback.onSuccess(server().heartbeat(AccountUtil.getUid()));
        } catch (TeamServer.ServerError e) {
            callback.onError(code(e));
        }
    }

    /** The heartbeat in the form that answers a result code, 0 while the team lives. */
    public static void sendHeartbeat(String teamId, HeartbeatCallback callback) {
        // Success becomes result 0 and failure passes on the server's code; nothing here ever
        // calls onTimeout.
        sendHeartbeat(new TeamHeartbeatCallback() {
            @Override
            public void onSuccess(long nextSeconds) {
                callback.onResult(0);
            }

            @Override
            public void onError(long code) {
                callback.onResult(code);
            }
        });
    }

    public static void getTeamMembers(TeamMembersListener listener) {
        try {
            TeamServer.Team team = server().teamInfo(AccountUtil.getUid());
            // The owner's uid is passed as text; members go out in a new list.
            listener.onSuccess(team.teamId, team.gameId, team.template, String.valueOf(team.ownerUid), new ArrayList<>(team.members));
        } catch (TeamServer.ServerError e) {
            listener.onError(code(e));
        }
    }

    public static void leaveTeam(String uid, LeaveTeamCallback callback) {
        // The uid text must be numeric; otherwise parseLong throws before the server is called. A
        // null callback is allowed.
        long leaving = Long.parseLong(uid);
        server().leave(leaving);
        if (callback != null) {
            callback.onLeft(leaving);
        }
    }

    public static void playAgain(GameInfo gameInfo, int teamTemplate, TeamUserInfo user, String roomId, int seatNumber, PlayAgainListener listener) {
        try {
            listener.onSuccess(toTeamInfo(server().playAgain(gameInfo.getGid(), teamTemplate, user, roomId, seatNumber)), server().heartbeatSeconds);
        } catch (TeamServer.ServerError e) {
            // An error arrives as the code in text, the exception message and the current time in
            // milliseconds.
            listener.onError(String.valueOf(code(e)), e.getMessage(), System.currentTimeMillis());
        }
    }

    public static void startTeamMatch(String teamId, GameInfo gameInfo, int playerCount, boolean autoStart, boolean populate, TeamStartCallback callback) {
        try {
            // The mode is the one stored for this gid by the mode center; on success, started is
            // always true.
            server().startMatch(teamId, playerCount, GameModeSP.getGameSelectedMode(gameInfo.getGid()));
            callback.onSuccess(teamId, true);
        } catch (TeamServer.ServerError e) {
            callback.onError(code(e));
        }
    }

    public static void cancelTeamMatch(String teamId, TeamCancelListener listener) {
        try {
            // Cancels with my uid; the listener gets the team id either way.
            server().cancelMatch(teamId, AccountUtil.getUid());
            listener.onSuccess(teamId);
        } catch (TeamServer.ServerError e) {
            listener.onError(teamId, code(e));
        }
    }

    public static void syncTeamStatus(String teamId, int gameStatus, TeamActionCallback callback) {
        try {
            // Sends the game status for the team; the callback gets the team id either way.
            server().syncStatus(teamId, gameStatus);
            callback.onSuccess(teamId);
        } catch (TeamServer.ServerError e) {
            callback.onError(teamId, code(e));
        }
    }
}

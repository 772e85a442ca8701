/*
 * The team room contract for the team this user is in. Requests to create, join, leave, play
 * again, match and sync are each answered through their own callback. Listener slots carry pushed
 * match results, team changes and member events.
 */
package com.yy.game.gamemodule.teamgame.teammatch.listener;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.LeaveTeamCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamActionCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamCancelCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamInfoCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMatchRequestCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamUserListener;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The team room: the team this user is in, kept alive against the game server.
 */
public interface TeamRoomListener {
    String getTeamId();

    /**
     * The template and goldGame describe the new team. Its id comes back through resultCallback's
     * onResult, or onError with the server's code.
     */
    void createTeam(GameInfo gameInfo, int teamTemplate, boolean goldGame, UserInfoKS user, TeamResultCallback resultCallback);

    /**
     * Looks a team up by id; TeamMatchManager treats a null answer as no team and stops.
     */
    TeamInfo getTeamInfo(String teamId);

    void getTeamMembers(TeamMembersCallback callback);

    void leaveTeam(String uid, LeaveTeamCallback callback);

    /**
     * roomId and seatNumber place this user in the next game of the same team.
     */
    void playAgain(GameInfo gameInfo, int teamTemplate, UserInfoKS userInfo, String roomId, int seatNumber, PlayAgainCallback callback);

    /**
     * Takes no callback: the result arrives through the TeamMatchCallback listeners, as
     * onMatchResult or onMatchError.
     */
    void startTeamMatch(String teamId, GameInfo gameInfo, int playerCount, boolean autoStart, boolean populate);

    void cancelTeamMatch(String teamId, TeamCancelCallback callback);

    /**
     * The match page's TeamMatchCallback turns onMatchResult into onTeamMatchSuccess and ignores
     * errors by default.
     */
    void addTeamMatchListener(TeamMatchCallback listener);

    void removeTeamMatchListener(TeamMatchCallback listener);

    /**
     * Set instead of added, unlike the match and user listeners.
     */
    void setTeamChangedListener(TeamChangedListener listener);

    void addTeamUserListener(TeamUserListener listener);

    void removeTeamUserListener(TeamUserListener listener);

    /**
     * puid is sent with the join request; the answer comes on the TeamMatchRequestCallback.
     */
    void joinTeam(GameInfo gameInfo, int teamTemplate, String teamId, UserInfoKS userInfo, long puid, TeamMatchRequestCallback callback);

    void initTeamInfo(TeamInfoCallback callback);

    /**
     * Sends a game status for the team; the outcome comes on the TeamActionCallback.
     */
    void syncTeamStatus(String teamId, int gameStatus, TeamActionCallback callback);
}

/*
 * Robolectric tests of the team room controller against the fake team server, with no match page
 * opened. Events from the controller's listeners and callbacks are recorded as strings in heard,
 * and sent counts exact request strings the server recorded, so each step is checked by text. The
 * tests cover the team's life from creation to leaving, the rollback when the server has dropped
 * the team, and team refreshes on reconnect, which stop after release.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import static com.yy.game.GameLauncherActivityTest.await;
import static com.yy.game.GameLauncherActivityTest.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.appbase.notify.NotificationIdDef;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.game.GameLauncherActivity;
import com.yy.game.gamemodule.teamgame.TeamTests;
import com.yy.game.gamemodule.teamgame.teammatch.listener.TeamMatchCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamMembersCallback;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.proto.TeamServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamRoomControllerTest {
    private final TeamServer server = TeamServer.getInstance();
    /**
     * Shared by all listeners of a test; the create callback adds the team id itself, which is how
     * the first test knows creation finished.
     */
    private final List<String> heard = new ArrayList<>();

    private final TeamMatchCallback matchListener = new TeamMatchCallback() {
        @Override
        public void onMatchResult(TeamInfo teamInfo) {
            heard.add("match " + teamInfo.getRoomId());
        }

        @Override
        public void onMatchError(long code) {
            heard.add("error " + code);
        }
    };

    /**
     * Counts exact matches only, so a request with other arguments is not counted; two heartbeat 1
     * entries give 2.
     */
    private int sent(String request) {
        int count = 0;
        for (String s : server.sent) {
            count += s.equals(request) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void teamLivesAgainstTheServerUntilLeft() {
        TeamTests.start();
        TeamRoomController room = TeamTests.room();
        GameInfo game = TeamTests.teamGame();
        room.createTeam(game, 2, false, TeamTests.me(), heard::add);
        String teamId = room.getTeamId();
        await(() -> heard.contains(teamId));
        room.addTeamUserListener((id, uid, user) -> heard.add("user " + uid));
        room.setTeamChangedListener(team -> heard.add("team " + team.getTeamUserInfoList().size()));
        server.joinTeam(teamId, new TeamUserInfo(2, "Bob", ""));
        // The join reaches both listeners synchronously, so no wait is needed before this check.
        assertTrue(heard.contains("user 2") && heard.contains("team 2"));
        assertEquals(2, TeamRoomDataModel.instance.getTeamInfo(teamId).getTeamUserInfoList().size());
        room.getTeamMembers(new TeamMembersCallback() {
            @Override
            public void onSuccess(String id, String gameId, int template, String owner, List<TeamUserInfo> members) {
                heard.add("members " + members.size() + " owner " + owner);
            }

            @Override
            public void onError(long code) {
            }
        });
        // The member query answers two members with user 1 as owner.
        await(() -> heard.contains("members 2 owner 1"));

        // An interval of 0 makes the scheduled heartbeat go out at once; after it runs the
        // controller holds 15 again.
        room.heartbeatSeconds = 0;
        room.scheduleHeartbeat();
        await(() -> sent("heartbeat 1") == 1);
        assertEquals(15, room.heartbeatSeconds);

        room.addTeamMatchListener(matchListener);
        room.startTeamMatch(teamId, game, 4, true, false);
        // Starting a match sets status 2 at once, before any server reply.
        assertEquals(2, TeamRoomDataModel.instance.getTeamInfo(teamId).getStatus());
        server.matchFound(teamId, "room9");
        assertTrue(heard.contains("match room9"));

        // Leaving clears the team id to an empty string, drops the team from the data model and
        // removes user 1 from the server's team, which still exists.
        room.leaveTeam("1", null);
        assertEquals("", room.getTeamId());
        assertNull(TeamRoomDataModel.instance.getTeamInfo(teamId));
        assertFalse(server.getTeam(teamId).members.contains(new TeamUserInfo(1, "", "")));
    }

    @Test
    public void teamThatIsGoneRollsBackMatchingAndResetsStatus() {
        TeamTests.start();
        TeamRoomController room = TeamTests.room();
        room.createTeam(TeamTests.teamGame(), 2, false, TeamTests.me(), heard::add);
        String teamId = room.getTeamId();
        room.addTeamMatchListener(matchListener);
        // User 1 leaves on the server side only, so the controller still holds the team when it
        // starts matching.
        server.leave(1);
        room.startTeamMatch(teamId, TeamTests.teamGame(), 4, true, false);
        // The server's error 2001 reaches the match listener and the status is rolled back to 1.
        await(() -> heard.contains("error 2001"));
        assertEquals(1, TeamRoomDataModel.instance.getTeamInfo(teamId).getStatus());

        room.heartbeatSeconds = 0;
        room.scheduleHeartbeat();
        // A heartbeat for the missing team then moves the status to 8.
        await(() -> TeamRoomDataModel.instance.getTeamInfo(teamId).getStatus() == 8);
    }

    @Test
    public void reconnectRefreshesTheTeamUntilReleased() throws Exception {
        GameLauncherActivity activity = TeamTests.start();
        activity.getEnvironment().getWindowManager().getCurrentWindow().setWindowType(106);
        TeamRoomController room = TeamTests.room();
        room.createTeam(TeamTests.teamGame(), 2, false, TeamTests.me(), heard::add);
        // With the server's heartbeat interval at 0, a reconnect sends exactly one teamInfo
        // request, and after draining no heartbeat has been sent.
        server.heartbeatSeconds = 0;
        server.reconnect();
        assertEquals(1, sent("teamInfo 1"));
        drain();
        assertEquals(0, sent("heartbeat 1"));
        // After release, lastRefreshTime is reset so no time limit can block a refresh; the count
        // staying at one shows the connect notification is no longer handled.
        room.release();
        room.lastRefreshTime = 0;
        NotificationCenter.getGlobalInstance().notify(new Notification(NotificationIdDef.WEBSOCKET_CONNECT, null));
        assertEquals(1, sent("teamInfo 1"));
    }
}

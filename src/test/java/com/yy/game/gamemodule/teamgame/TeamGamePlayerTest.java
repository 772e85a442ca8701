/*
 * Checks how a TeamGamePlayer runs a matched team game under Robolectric. playMatchedTeam creates
 * a team through TeamTests and has TeamServer report a match with Bob into room1. It then waits
 * until the game center is playing and takes the player from the current window's UI callbacks.
 * Tests then feed in barrages, cocos game-to-app calls and back presses, and check the play
 * context, the replies sent, the player's state values, the windows shown and the statistics
 * reported.
 */
package com.yy.game.gamemodule.teamgame;

import static com.yy.game.GameLauncherActivityTest.await;
import static com.yy.game.GameLauncherActivityTest.reported;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.WindowManager;
import com.yy.game.GameLauncherActivity;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchPage;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.coins.DefaultCoinsController;
import com.yy.hiyo.game.service.DefaultCocosProxyService;
import com.yy.hiyo.game.service.DefaultGameMessageService;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.teamgame.TeamGamePlayContext;
import com.yy.hiyo.proto.TeamServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TeamGamePlayerTest {
    private GameLauncherActivity activity;

    /** A gold team of me, matched with Bob into room1: the game of the team plays. */
    private TeamGamePlayer playMatchedTeam() {
        // Started once per test. A second call within the same test reuses the activity, and
        // teamExitAndBadPlayAgainEndTheGame expects it to return the same player.
        if (activity == null) {
            activity = TeamTests.start();
        }
        TeamTests.room().createTeam(TeamTests.teamGame(), 2, true, TeamTests.me(), teamId -> { });
        // The match result names room1 and adds Bob as the other member, which is why the context
        // later holds two team users.
        TeamServer.getInstance().matchFound(TeamTests.room().getTeamId(), "room1", new TeamUserInfo(2, "Bob", ""));
        await(() -> ServiceManagerProxy.getService(IGameCenterService.class).isPlaying());
        // The cast throws if the current window's callbacks are not a TeamGamePlayer.
        return (TeamGamePlayer) activity.getEnvironment().getWindowManager().getCurrentWindow().getUICallBacks();
    }

    private static boolean playing() {
        return ServiceManagerProxy.getService(IGameCenterService.class).isPlaying();
    }

    @Test
    public void matchedTeamPlaysItsGameWithTheTeamKept() {
        TeamGamePlayer player = playMatchedTeam();
        TeamGamePlayContext context = player.playContext;
        assertEquals("room1", context.getRoomId());
        assertEquals(TeamTests.room().getTeamId(), context.getTeamId());
        assertEquals(2, context.getModeId());
        assertEquals("http://127.0.0.1/teamgame", context.getGameUrl());
        assertEquals(true, context.getExtendValue("isGoldGame", false));
        assertEquals(2, context.getTeamUserInfoList().size());
        // Both the load_success event and the room1 event must have been reported through the
        // shared report check.
        assertTrue(reported("20023773", "function_id", "load_success") && reported("20023777", "roomid", "room1"));
    }

    @Test
    public void gameCallsAreAnsweredAndRoomBarrageShown() {
        TeamGamePlayer player = playMatchedTeam();
        DefaultGameMessageService messages = (DefaultGameMessageService) ServiceManagerProxy.getService(IGameMessageService.class);
        BarrageInfo other = new BarrageInfo();
        other.mDanmu.txt = "other room";
        // A barrage for room2 must not appear, so the danmu view ends up holding only the room1
        // "hi".
        messages.receiveBarrage(other, "room2", 1);
        BarrageInfo barrage = new BarrageInfo();
        barrage.mDanmu.txt = "hi";
        messages.receiveBarrage(barrage, "room1", 1);
        ViewGroup danmu = player.danmuManager.getDanmuView(player.playContext.getGameInfo());
        await(() -> danmu.getChildCount() == 1);
        assertEquals("hi", ((TextView) danmu.getChildAt(0)).getText().toString());

        DefaultCocosProxyService cocos = (DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class);
        // With the mic turned on, a status query for uid 1 must be answered with status 1 and one
        // for uid 99 with status 0. Replies are told apart by the context string each call passed.
        player.roomData.room.changeMicStatus(true);
        cocos.gameCallApp("mic", 7, CocosProxyType.micStatusQuery.getEvent(), "{\"uid\":1}");
        await(() -> cocos.lastSent() != null && "mic".equals(cocos.lastSent().context));
        assertEquals(CocosProxyType.micStatusQueryCallBack.name(), cocos.lastSent().type);
        assertEquals("{\"uid\":1,\"status\":1}", cocos.lastSent().res);
        cocos.gameCallApp("mic2", 8, CocosProxyType.micStatusQuery.getEvent(), "{\"uid\":99}");
        await(() -> "mic2".equals(cocos.lastSent().context));
        assertEquals("{\"uid\":99,\"status\":0}", cocos.lastSent().res);
    }

    @Test
    public void playAgainBringsTheTeamBackToTheMatchPage() {
        TeamGamePlayer player = playMatchedTeam();
        DefaultCocosProxyService cocos = (DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class);
        // A play-again call for seat 3 must open the match page with two members, set the player's
        // state to 10, and send "playAgain room1 3" to the team server.
        cocos.gameCallApp("again", 9, CocosProxyType.teamPlayAgain.getEvent(), "{\"seatNumber\":3}");
        WindowManager windows = activity.getEnvironment().getWindowManager();
        await(() -> windows.getCurrentWindow() instanceof TeamMatchPage
                && ((TeamMatchPage) windows.getCurrentWindow()).members.getChildCount() == 2);
        assertEquals(10, player.state);
        assertTrue(TeamServer.getInstance().sent.contains("playAgain room1 3"));

        // the page stays open under the next play, whose play again answers another team
        TeamMatchPage page = (TeamMatchPage) windows.getCurrentWindow();
        // The old team id is kept so the test can check that the next play-again answers a
        // different team.
        String old = TeamTests.room().getTeamId();
        TeamServer.getInstance().matchFound(old, "room2");
        await(TeamGamePlayerTest::playing);
        // This time the play-again reply lists three members; the member sent with an empty name
        // shows as "4".
        TeamServer.getInstance().playAgainMembers = Arrays.asList(new TeamUserInfo(1, "Me", ""), new TeamUserInfo(3, "", ""), new TeamUserInfo(4, "", ""));
        cocos.gameCallApp("again2", 10, CocosProxyType.teamPlayAgain.getEvent(), "{\"seatNumber\":1}");
        await(() -> windows.getCurrentWindow() == page && page.members.getChildCount() == 3);
        assertEquals("4", ((TextView) page.members.getChildAt(2)).getText().toString());
        // All three members get 500 coins so that Match can start; it must go out as startMatch
        // under the new team id.
        Arrays.asList(1L, 3L, 4L).forEach(uid -> DefaultCoinsController.COINS.put(uid, 500L));
        TeamTests.button(page, "Match").performClick();
        String answered = TeamTests.room().getTeamId();
        assertFalse(old.equals(answered));
        await(() -> TeamServer.getInstance().sent.stream().anyMatch(s -> s.startsWith("startMatch " + answered + " ")));
    }

    @Test
    public void teamExitAndBadPlayAgainEndTheGame() {
        TeamGamePlayer player = playMatchedTeam();
        DefaultCocosProxyService cocos = (DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class);
        // A teamExit call must end the game and leave the player in state 10's sibling value 9.
        cocos.gameCallApp("exit", 1, CocosProxyType.teamExit.getEvent(), "{\"type\":1}");
        await(() -> !playing());
        assertEquals(9, player.state);

        assertTrue(playMatchedTeam() == player);
        // A play-again payload that is not JSON must also end the game, this time leaving state 5.
        cocos.gameCallApp("again", 2, CocosProxyType.teamPlayAgain.getEvent(), "not json");
        await(() -> !playing());
        assertEquals(5, player.state);
    }

    @Test
    public void backAsksBeforeLeavingTheRoom() {
        playMatchedTeam();
        WindowManager windows = activity.getEnvironment().getWindowManager();
        AbstractWindow gameWindow = windows.getCurrentWindow();
        // Back on the game window is consumed and shows a dialog. Its third child button keeps the
        // game running, and its second leaves.
        assertTrue(windows.onBackPressed());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) content.getChildAt(2)).performClick();
        assertTrue(playing());
        windows.onBackPressed();
        content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((Button) content.getChildAt(1)).performClick();
        // Leaving must stop play, replace the game window and report is_exit 1.
        assertFalse(playing());
        assertFalse(windows.getCurrentWindow() == gameWindow);
        assertTrue(reported("20023773", "is_exit", "1"));
    }
}

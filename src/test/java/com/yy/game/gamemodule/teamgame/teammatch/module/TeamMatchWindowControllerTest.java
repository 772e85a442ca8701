/*
 * Robolectric tests of the team match page and its controller, opened by dispatching the
 * open-team-match message for a registered team game. openPage also seeds users 1 and 2 in the
 * user info module and resets the static coin table so only user 1 has coins; the tests then add
 * coins, or members through the fake team server, and wait for the page to reflect them. Together
 * they cover the coin check before matching, cancel and match-found notices, the invite, share and
 * rules buttons, leaving the team on back, and opening the page from the game center's match call.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import static com.yy.game.GameLauncherActivityTest.await;
import static com.yy.game.gamemodule.teamgame.TeamTests.button;
import static com.yy.game.GameLauncherActivityTest.reported;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.yy.appbase.kvo.FindFriend;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.DefaultWebService;
import com.yy.appbase.service.IWebService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.MsgDispatcher;
import com.yy.game.GameLauncherActivity;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.TeamTests;
import com.yy.game.gamemodule.teamgame.teammatch.manager.TeamMatchManager;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchPage;
import com.yy.game.msg.GameMessages;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.coins.DefaultCoinsController;
import com.yy.hiyo.game.service.DefaultGameCenterService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.hiyo.proto.TeamServer;

import ikxd.apigateway.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TeamMatchWindowControllerTest {
    /**
     * The fake team server singleton, cleared by TeamTests.start inside openPage; the tests push
     * joins, cancels and matches through it.
     */
    private final TeamServer server = TeamServer.getInstance();
    private GameLauncherActivity activity;

    private TeamMatchWindowController openPage() {
        activity = TeamTests.start();
        UserInfoModule users = KvoModuleManager.getModule(UserInfoModule.class);
        // Seeded names let member rows show names; user 3 is not seeded and has an empty name, and
        // its row shows the uid 3, as the second test checks.
        users.putUserInfo(new UserInfoKS(1, "Me"));
        users.putUserInfo(new UserInfoKS(2, "Bob"));
        // The coin table is static, so it is cleared first; only user 1 starts with 500.
        DefaultCoinsController.COINS.clear();
        DefaultCoinsController.COINS.put(1L, 500L);
        GameInfo game = TeamTests.teamGame();
        game.gname = "Team game";
        android.os.Message msg = android.os.Message.obtain();
        msg.what = GameMessages.OPEN_TEAM_MATCH_WINDOW;
        msg.obj = game;
        msg.arg1 = 2;
        MsgDispatcher.getInstance().sendMessage(msg);
        await(() -> activity.getEnvironment().getWindowManager().getCurrentWindow() instanceof TeamMatchPage);
        // The page's UI callbacks object is the controller, which the tests drive directly.
        return (TeamMatchWindowController) page().getUICallBacks();
    }

    private TeamMatchPage page() {
        return (TeamMatchPage) activity.getEnvironment().getWindowManager().getCurrentWindow();
    }

    private String member(int row) {
        // Each member row is a TextView in the members container; row 0 is the team creator.
        return ((TextView) page().members.getChildAt(row)).getText().toString();
    }

    @Test
    public void matchStartsOnlyWhenEveryMemberHasTheCoins() {
        TeamMatchWindowController controller = openPage();
        // The team id is set asynchronously once the team is created, and the single row is the
        // creator.
        await(() -> controller.teamId != null && page().members.getChildCount() == 1);
        controller.onMatchClicked();
        // With only the creator, match moves the team to status 2 and cancel back to 1, leaving
        // the state text empty.
        await(() -> TeamRoomDataModel.instance.getTeamInfo(controller.teamId).getStatus() == 2);
        controller.onCancelMatchClicked();
        await(() -> TeamRoomDataModel.instance.getTeamInfo(controller.teamId).getStatus() == 1);
        assertEquals("", page().state.getText().toString());

        server.joinTeam(controller.teamId, new TeamUserInfo(2, "Bob", ""));
        await(() -> page().members.getChildCount() == 2);
        assertEquals("Bob", member(1));

        // With Bob present but without coins, match is refused: a toast reports the missing coins
        // and the status stays 1, while the page still shows the creator's 500 coins.
        controller.onMatchClicked();
        await(() -> "A team member does not have enough coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("My coins: 500", page().coins.getText().toString());
        assertEquals(1, TeamRoomDataModel.instance.getTeamInfo(controller.teamId).getStatus());

        // Once Bob also has 500 coins the same call moves the status to 2 and the state reads
        // Matching.
        DefaultCoinsController.COINS.put(2L, 500L);
        controller.onMatchClicked();
        await(() -> TeamRoomDataModel.instance.getTeamInfo(controller.teamId).getStatus() == 2);
        assertEquals("Matching", page().state.getText().toString());
    }

    @Test
    public void cancelIsToldAndMatchSuccessRebindsTheTeam() {
        TeamMatchWindowController controller = openPage();
        await(() -> controller.teamId != null);
        String teamId = controller.teamId;
        server.joinTeam(teamId, new TeamUserInfo(2, "Bob", ""));
        server.joinTeam(teamId, new TeamUserInfo(3, "", ""));
        await(() -> page().members.getChildCount() == 3);
        assertEquals("3", member(2));

        // startMatch is called directly rather than through onMatchClicked; the server's cancel by
        // uid 2 is reported with that member's name, Bob.
        controller.startMatch();
        server.cancelMatch(teamId, 2);
        await(() -> "Bob cancelled the matching".equals(ShadowToast.getTextOfLatestToast()));

        controller.startMatch();
        server.matchFound(teamId, "room1");
        // A found match is reported as match_success, and the controller keeps the same team id
        // afterwards.
        await(() -> reported("match_success"));
        assertEquals(teamId, controller.teamId);
    }

    @Test
    public void invitesSharesAndRulesGoToTheirServices() {
        TeamMatchWindowController controller = openPage();
        await(() -> controller.teamId != null);
        TeamMatchPage page = page();
        TeamInviteServicesController invites = controller.teamGameService.getInviteService();
        UserInfo eve = new UserInfo.Builder().uid(5L).nick("Eve").build();
        ProtoManager.getInstance().setFriends(Arrays.asList(eve, new UserInfo.Builder().uid(6L).nick("Ann").build()));
        // Eve is put in the invite container beforehand, so her row shows the invited label; the
        // invite button found first belongs to Ann, who is appended as the second entry after the
        // click.
        invites.getInviteContainer().friends = new ArrayList<>(Collections.singletonList(new InviteFriendData(FindFriend.transform(eve))));
        button(page, "Invite").performClick();
        await(() -> button(page.getPanelLayer(), activity.getString(R.string.game_invite_button_invited)) != null);
        button(page.getPanelLayer(), activity.getString(R.string.game_invite_button)).performClick();
        await(() -> reported("invite_click"));
        assertEquals("Ann", invites.getInviteContainer().friends.get(1).mFriends.getNick());

        button(page, "Share").performClick();
        assertTrue(reported("share_click"));

        // The rules base is written before Rules is pressed; the page opened is this base followed
        // by the gid.
        activity.getSharedPreferences("setting_flags", 0).edit().putString(TeamMatchManager.RULE_PAGE_BASE, "http://127.0.0.1/rules/").commit();
        button(page, "Rules").performClick();
        DefaultWebService web = (DefaultWebService) ServiceManagerProxy.getService(IWebService.class);
        await(() -> web.pages.size() == 1);
        assertEquals("http://127.0.0.1/rules/teamgame", web.pages.get(0).url);
        // The return report is checked after the rules page is closed.
        web.closePage();
        assertTrue(reported("click_return_game_rule"));
    }

    @Test
    public void closingThePageLeavesTheTeam() {
        TeamMatchWindowController controller = openPage();
        await(() -> controller.teamId != null);
        // The back press is consumed, and afterwards the team is gone from the fake server and the
        // room's team id is an empty string.
        assertTrue(activity.getEnvironment().getWindowManager().onBackPressed());
        assertNull(server.getTeam(controller.teamId));
        assertEquals("", TeamTests.room().getTeamId());
    }

    @Test
    public void gameCenterMatchOfATeamGameOpensItsPage() {
        activity = TeamTests.start();
        GameInfo game = TeamTests.teamGame();
        ((DefaultGameCenterService) ServiceManagerProxy.getService(IGameCenterService.class)).matchGame(game);
        await(() -> activity.getEnvironment().getWindowManager().getCurrentWindow() instanceof TeamMatchPage);
        assertTrue(((TeamMatchWindowController) page().getUICallBacks()).gameInfo == game);
    }
}

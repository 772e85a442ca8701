/*
 * Robolectric tests of the mode center window of a team game, reached by dispatching the
 * open-team-match message and then calling the match page's modes callback. Each test builds its
 * own activity through openModeCenter, which also stores a rules base URL in the setting_flags
 * preferences and, unless told otherwise, gives the game two modes: the first the tests expect to
 * be refused as full, the second to be selectable. The tests then drive the window's views and
 * check toasts, opened web pages, the invite container, the saved mode choice and the match
 * request the fake team server records.
 */
package com.yy.game.gamemodule.teamgame.modecenter.ui;

import static com.yy.game.GameLauncherActivityTest.await;
import static com.yy.game.GameLauncherActivityTest.reported;
import static com.yy.game.gamemodule.teamgame.TeamTests.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import biz.PluginInfo;

import com.yy.appbase.service.DefaultWebService;
import com.yy.appbase.service.IWebService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.ui.WindowManager;
import com.yy.game.GameLauncherActivity;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.TeamTests;
import com.yy.game.gamemodule.teamgame.teammatch.manager.TeamMatchManager;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.gamemodule.teamgame.teammatch.ui.TeamMatchPage;
import com.yy.game.msg.GameMessages;
import com.yy.hiyo.channel.base.DefaultChannelCenterService;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.gamemode.MultiModeInfo;
import com.yy.hiyo.game.base.teamgame.utils.GameModeSP;
import com.yy.hiyo.game.coins.DefaultCoinsController;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.hiyo.proto.TeamServer;

import ikxd.apigateway.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ModeCenterWindowTest {
    /**
     * Set by openModeCenter and read by windows(), so windows() only works after a window has been
     * opened.
     */
    private GameLauncherActivity activity;

    /**
     * Only id, name and status are set; status 2 goes to the mode the tests expect to be refused
     * and 0 to the one they select.
     */
    private static GameModeInfo mode(int id, String name, int status) {
        GameModeInfo mode = new GameModeInfo();
        mode.modeId = id;
        mode.name = name;
        mode.status = status;
        return mode;
    }

    private ModeCenterWindow openModeCenter() {
        return openModeCenter(true);
    }

    /** The mode center of a game with a full mode and a free one, or without modes, opened from its team match page. */
    private ModeCenterWindow openModeCenter(boolean withModes) {
        activity = TeamTests.start();
        // commit writes the rules base synchronously before the page opens; the help URL checked
        // later is this base followed by the gid teamgame.
        activity.getSharedPreferences("setting_flags", 0).edit()
                .putString(TeamMatchManager.RULE_PAGE_BASE, "http://127.0.0.1/rules/").commit();
        GameInfo game = TeamTests.teamGame();
        if (withModes) {
            game.multiModeInfo = new MultiModeInfo();
            game.multiModeInfo.getModeList().add(mode(6, "Duo", 2));
            game.multiModeInfo.getModeList().add(mode(7, "Squad", 0));
        }
        Message msg = Message.obtain();
        msg.what = GameMessages.OPEN_TEAM_MATCH_WINDOW;
        msg.obj = game;
        MsgDispatcher.getInstance().sendMessage(msg);
        // The page opens through the message dispatcher, so the test polls until it is the current
        // window before asking for its callbacks.
        await(() -> windows().getCurrentWindow() instanceof TeamMatchPage);
        ((TeamMatchPage.Callback) windows().getCurrentWindow().getUICallBacks()).onModesClicked();
        return (ModeCenterWindow) windows().getCurrentWindow();
    }

    private WindowManager windows() {
        return activity.getEnvironment().getWindowManager();
    }

    @Test
    public void modeCenterShowsModesSelectsAFreeOneAndClosesOnBack() {
        ModeCenterWindow window = openModeCenter();
        // The test waits for the players text to read 1/5 before checking the rest of the window,
        // so the window has finished loading.
        await(() -> "1/5".equals(window.playersView.getText().toString()));
        assertEquals(View.VISIBLE, window.helpButton.getVisibility());
        assertEquals(2, window.modeList.getChildCount());

        // Clicking the first mode, given status 2, only toasts that the game is full and leaves
        // this window current.
        window.modeList.getChildAt(0).performClick();
        assertEquals("The game is full, try again later", ShadowToast.getTextOfLatestToast());
        assertTrue(windows().getCurrentWindow() == window);
        window.helpButton.performClick();
        // The default web service records each opened page; exactly one page with the rules base
        // plus gid is expected.
        DefaultWebService web = (DefaultWebService) ServiceManagerProxy.getService(IWebService.class);
        await(() -> web.pages.size() == 1);
        assertEquals("http://127.0.0.1/rules/teamgame", web.pages.get(0).url);

        // One friend, uid 5, is set before the invite panel opens; after its invite button is
        // pressed and the panel layer empties, that friend is the first entry of the invite
        // container.
        ProtoManager.getInstance().setFriends(Collections.singletonList(new UserInfo.Builder().uid(5L).nick("Eve").build()));
        button(window, "Invite friends").performClick();
        await(() -> button(window.getPanelLayer(), activity.getString(R.string.game_invite_button)) != null);
        button(window.getPanelLayer(), activity.getString(R.string.game_invite_button)).performClick();
        await(() -> window.getPanelLayer().getChildCount() == 0);
        assertEquals(5, TeamMatchManager.getInstance().getInviteService().getInviteContainer().friends.get(0).mFriends.getUid());

        // Selecting the second mode, id 7, stores 7 as the chosen mode of game teamgame and
        // returns to the match page.
        window.modeList.getChildAt(1).performClick();
        assertEquals(7, GameModeSP.getGameSelectedMode("teamgame"));
        assertTrue(windows().getCurrentWindow() instanceof TeamMatchPage);

        ((TeamMatchPage.Callback) windows().getCurrentWindow().getUICallBacks()).onModesClicked();
        ModeCenterWindow again = (ModeCenterWindow) windows().getCurrentWindow();
        assertEquals(View.GONE, again.tipView.getVisibility());
        assertTrue(windows().onBackPressed());
        assertTrue(windows().getCurrentWindow() instanceof TeamMatchPage);
    }

    @Test
    public void modeCenterOfAGameWithoutModesListsNone() {
        // With no multi-mode info the list gets no children.
        assertEquals(0, openModeCenter(false).modeList.getChildCount());
    }

    @Test
    public void teamTipShakesUntilHidden() {
        ModeCenterWindow window = openModeCenter();
        assertEquals(View.VISIBLE, window.tipView.getVisibility());
        assertEquals(View.VISIBLE, window.tipHidden.getVisibility());
        // Advancing the main looper by 300 ms lets the shake move the tip, so its x translation is
        // no longer zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotEquals(0f, window.tipView.getTranslationX(), 0.01f);

        // Even the refused first mode counts as a click here: both tip views become gone.
        window.modeList.getChildAt(0).performClick();
        assertEquals(View.GONE, window.tipView.getVisibility());
        assertEquals(View.GONE, window.tipHidden.getVisibility());
    }

    @Test
    public void channelPickedInTheModeCenterIsInvited() {
        ModeCenterWindow window = openModeCenter();
        // An empty friend list leaves the joined channel, owned by uid 7, as the invite target, so
        // the first invited entry carries uid 7.
        ProtoManager.getInstance().setFriends(Collections.emptyList());
        MyJoinChannelItem chat = new MyJoinChannelItem();
        chat.cid = "c1";
        chat.ownerUid = 7;
        ((DefaultChannelCenterService) ServiceManagerProxy.getService(IChannelCenterService.class))
                .joinChannel(chat, new PluginInfo.Builder().pid("base").type(1).build());
        button(window, "Invite friends").performClick();
        String invite = activity.getString(R.string.game_invite_button);
        await(() -> button(window.getPanelLayer(), invite) != null);
        button(window.getPanelLayer(), invite).performClick();
        TeamInviteServicesController.InviteFriendContainer invited = TeamMatchManager.getInstance().getInviteService().getInviteContainer();
        // The friends list may still be null right after the click, so the test waits for it to be
        // set.
        await(() -> invited.friends != null);
        assertEquals(7, invited.friends.get(0).mFriends.getUid());
    }

    @Test
    public void teamMatchesAndPlaysInThePickedMode() {
        ModeCenterWindow window = openModeCenter();
        window.modeList.getChildAt(1).performClick();
        // User 1 is given 500 coins before Match is pressed.
        DefaultCoinsController.COINS.put(1L, 500L);
        button(windows().getCurrentWindow(), "Match").performClick();
        String teamId = TeamTests.room().getTeamId();
        // The fake server records each request as text; the expected entry carries the team id, 0
        // and the picked mode 7.
        await(() -> TeamServer.getInstance().sent.contains("startMatch " + teamId + " 0 7"));
        TeamServer.getInstance().matchFound(teamId, "room1");
        // After the fake server reports a match in room1, the test waits for a report of event
        // 20028013 whose mid field is 7, the picked mode.
        await(() -> reported("20028013", "mid", "7"));
    }
}

/*
 * Robolectric tests of the game invite panel that TeamInviteServicesController builds for game g1,
 * checking its friend and channel tabs row by row. Friends come from the proto manager and
 * channels from the default channel center service, both seeded before openPanel, and the listener
 * records invited nicknames and channel ids in invited. Each row is a LinearLayout whose first
 * child is the name text and whose second is the invite button, so text and click index into that
 * layout. The tests check listing order, the Invited label, the refusal of a channel already
 * playing the game, and seat changes.
 */
package com.yy.game.module.gameinvite.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.PluginInfo;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.item.ChannelInviteItem;
import com.yy.game.module.gameinvite.share.item.FriendInviteItem;
import com.yy.game.module.gameinvite.share.listener.InviteClickListener;
import com.yy.hiyo.channel.base.DefaultChannelCenterService;
import com.yy.hiyo.channel.base.IChannelCenterService;
import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.DefaultGameInfoService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import ikxd.apigateway.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameInvitePanelTest {
    /**
     * Nicknames of invited friends and cids of invited channels, in click order.
     */
    private final List<String> invited = new ArrayList<>();

    private static MyJoinChannelItem channel(String cid, String name, long owner) {
        MyJoinChannelItem item = new MyJoinChannelItem();
        item.cid = cid;
        item.name = name;
        item.ownerUid = owner;
        return item;
    }

    /**
     * row picks the tab's row and view the child in it: 0 the name, 1 the button label.
     */
    private static String text(LinearLayout tab, int row, int view) {
        return ((TextView) ((LinearLayout) tab.getChildAt(row)).getChildAt(view)).getText().toString();
    }

    private static void click(LinearLayout tab, int row) {
        ((Button) ((LinearLayout) tab.getChildAt(row)).getChildAt(1)).performClick();
        // Idling the main looper lets the click's posted UI updates run before the test reads the
        // row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The invite panel of game g1, "Quiz", shown in the current window; whom it invites goes to invited. */
    private GameInvitePanel openPanel(GameLauncherActivity activity) {
        GameInfo game = new GameInfo();
        game.gid = "g1";
        game.gname = "Quiz";
        ((DefaultGameInfoService) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(game);
        GameInvitePanel panel = new TeamInviteServicesController().createInvitePanel(false, activity, "g1", true);
        panel.setInviteClickListener(new InviteClickListener() {
            @Override
            public void onFriendInvite(FriendInviteItem item) {
                invited.add(item.inviteData.mFriends.getNick());
            }

            @Override
            public void onChannelInvite(ChannelInviteItem item) {
                invited.add(item.channelInfo.cid);
            }
        });
        // The panel is added to the current window and the looper idled, so its tabs are filled
        // before it is returned.
        activity.getEnvironment().getWindowManager().getCurrentWindow().addView(panel);
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    @Test
    public void showsFriendsAndChannelsAndInvitesThem() {
        GameLauncherActivity activity = GameLauncherActivityTest.start();
        ProtoManager.getInstance().setFriends(Arrays.asList(new UserInfo.Builder().uid(1L).nick("Ann").build(),
                new UserInfo.Builder().uid(2L).nick("Bob").build()));
        DefaultChannelCenterService channels = (DefaultChannelCenterService) ServiceManagerProxy.getService(IChannelCenterService.class);
        // Channel c2 runs g1 itself and is listed second; c1 with the base plugin is listed first.
        channels.joinChannel(channel("c2", "Busy", 8), new PluginInfo.Builder().pid("g1").type(2).build());
        channels.joinChannel(channel("c1", "Chat", 7), new PluginInfo.Builder().pid("base").type(1).build());
        // User 7, owner of c1, is given avatar a.png, which the first channel item then carries as
        // its avatar.
        KvoModuleManager.getModule(UserInfoModule.class).putUserInfo(new UserInfoKS(7, "a.png", 1));
        GameInvitePanel panel = openPanel(activity);

        // Bob in row 1 shows that friends keep the order they were given in.
        assertEquals("Bob", text(panel.friendTab, 1, 0));
        assertEquals("Chat", text(panel.channelTab, 0, 0));
        assertEquals("a.png", panel.presenter.channelItems.get(0).channel.avatar);

        click(panel.friendTab, 0);
        assertEquals("Invited", text(panel.friendTab, 0, 1));
        click(panel.channelTab, 0);
        assertEquals("Invited", text(panel.channelTab, 0, 1));
        assertEquals(Arrays.asList("Ann", "c1"), invited);
        // The last statistics event records the invited channel id as room_id.
        assertEquals("c1", HiidoStatis.EVENTS.get(HiidoStatis.EVENTS.size() - 1).get("room_id"));

        // Inviting c2 is refused with a toast naming the game, Quiz, and nothing is added to
        // invited.
        click(panel.channelTab, 1);
        assertEquals("The channel is playing Quiz now", ShadowToast.getTextOfLatestToast());
        assertEquals(2, invited.size());

        // A seat change holding uid 2 leaves a single friend row, whose button label is back to
        // Invite.
        panel.presenter.onSeatChanged(Collections.singleton(2L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, panel.friendTab.getChildCount());
        assertEquals("Invite", text(panel.friendTab, 0, 1));
    }

    @Test
    public void noInviteIntoAChannelThatStartedAGameSinceListed() {
        GameLauncherActivity activity = GameLauncherActivityTest.start();
        DefaultChannelCenterService channels = (DefaultChannelCenterService) ServiceManagerProxy.getService(IChannelCenterService.class);
        channels.joinChannel(channel("c1", "Chat", 7), new PluginInfo.Builder().pid("base").type(1).build());
        GameInvitePanel panel = openPanel(activity);

        // The plugin of c1 changes to g1 after the panel listed it, and the click still refuses
        // the invite, so the check happens at click time.
        channels.setPlugin("c1", new PluginInfo.Builder().pid("g1").type(2).build());
        click(panel.channelTab, 0);
        assertEquals("The channel is playing Quiz now", ShadowToast.getTextOfLatestToast());
        assertEquals(0, invited.size());
    }
}

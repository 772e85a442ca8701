/*
 * Checks how the game controller reacts to plays, failed loads and invites under Robolectric. Each
 * test starts the app and takes the game center and the game info module. It then calls them or
 * posts global notifications and runs main-looper work with shadowOf. Results are read from the
 * module, ShadowToast, the reported helper and TjgSDK's fired events.
 */
package com.yy.game.gamemodule;

import static com.yy.game.GameLauncherActivityTest.reported;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;

import com.yy.appbase.abtest.serverab.IServerABService;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.env.RuntimeContext;
import com.yy.framework.core.AbstractController;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.appbase.growth.GrowthMsgDef;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.IMPKAcceptResBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.hiyo.game.service.DefaultGameInfoService;
import com.yy.hiyo.game.service.DefaultGameInviteService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.tjgsdk.TjgSDK;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameControllerNewTest {
    private GameLauncherActivity activity;
    private IGameCenterService center;
    private GameInfoModule infoModule;
    private AudioManager audio;

    /**
     * Builds a GameInfo named "Game " plus the gid, the text the invite toasts quote; an empty
     * version makes the load fail, as the second test shows.
     */
    public static GameInfo game(String gid, String version) {
        GameInfo info = new GameInfo();
        info.gid = gid;
        info.gname = "Game " + gid;
        info.modulerVer = version;
        return info;
    }

    @Before
    public void setUp() {
        // Clears earlier events so reported checks see only this test's plays.
        HiidoStatis.EVENTS.clear();
        activity = GameLauncherActivityTest.start();
        center = ServiceManagerProxy.getService(IGameCenterService.class);
        infoModule = KvoModuleManager.getModule(GameInfoModule.class);
        audio = (AudioManager) RuntimeContext.sApplicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void playedGameIsTrackedAndItsAudioModeRestoredOnExit() throws Exception {
        List<Message> pkInits = new ArrayList<>();
        // An A/B service whose lookups never call back.
        ServiceManagerProxy.getInstance().setService(IServerABService.class, (key, callback) -> { });
        MsgDispatcher.getInstance().registerMessage(GrowthMsgDef.PK_MATCH_INTERACTION_INIT,
                new AbstractController(activity.getEnvironment()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Message.obtain copies the message, so the check does not rely on the
                        // dispatched one staying unchanged.
                        pkInits.add(Message.obtain(msg));
                    }
                });
        // The mode set before playing is the one expected back after leaving, even though the test
        // sets it to NORMAL during the play.
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Counts fired events before playing, so the event at this index is the first one the play
        // fires.
        int tjgEvents = TjgSDK.Companion.getInstance().getFiredEvents().size();
        GameInfo info = game("g1", "3");
        info.gameType = -1; // no module plays this type: only the controller follows the play
        GamePlayContext context = new GamePlayContext();

        center.joinGame(info, context);
        // Runs tasks posted to the main looper so the play's follow-up work is done before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(info, infoModule.getPlayingGame());
        assertEquals("g1", infoModule.getAllPlayInfos().get(0).getGameId());
        // The PK match init message is sent once, with the play context as obj.
        assertEquals(1, pkInits.size());
        assertSame(context, pkInits.get(0).obj);
        assertEquals(true, reported("game_play_start"));
        assertEquals("GamePlayGame", TjgSDK.Companion.getInstance().getFiredEvents().get(tjgEvents).getAction());

        audio.setMode(AudioManager.MODE_NORMAL);
        center.leaveCurrentGame(null);
        assertNull(infoModule.getPlayingGame());
        // The mode may come back later, so the loop polls every 10 ms for up to 5 seconds before
        // the final check.
        long deadline = System.currentTimeMillis() + 5000;
        while (audio.getMode() != AudioManager.MODE_IN_COMMUNICATION && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
    }

    @Test
    public void failedLoadShowsErrorAndReportsFailureWithoutJoining() {
        // An empty version makes the load fail: an error toast, a load failure report, no play
        // start and no play info.
        center.joinGame(game("g2", ""), new GamePlayContext());

        assertEquals(activity.getString(com.yy.game.R.string.game_info_error), ShadowToast.getTextOfLatestToast());
        assertEquals(true, reported("game_load_fail"));
        assertEquals(false, reported("game_play_start"));
        assertEquals(0, infoModule.getAllPlayInfos().size());
    }

    @Test
    public void rejectedInviteOfKnownGameIsToldAndUnknownGameIgnored() {
        ((DefaultGameInfoService) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(game("g3", "1"));

        // A rejection for a gid with no known info shows no toast.
        NotificationCenter.getGlobalInstance().notify(new Notification(GameNotificationDef.GAME_REJECT_INVITE, new IMPKAcceptResBean("unknown")));
        assertNull(ShadowToast.getLatestToast());

        NotificationCenter.getGlobalInstance().notify(new Notification(GameNotificationDef.GAME_REJECT_INVITE, new IMPKAcceptResBean("g3")));
        assertEquals(activity.getString(com.yy.game.R.string.game_invite_rejected, "Game g3"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unansweredInviteTimesOut() {
        IGameInviteService invites = ServiceManagerProxy.getService(IGameInviteService.class);
        invites.addGameInvite(game("g4", "1"), 1, 2, "pk", 1, System.currentTimeMillis(), 0, false);

        // Advances the main looper clock by the invite timeout so the pending timeout runs and
        // shows the timeout toast with the game name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DefaultGameInviteService.INVITE_TIMEOUT_MS));

        assertEquals(activity.getString(com.yy.game.R.string.game_invite_timeout, "Game g4"), ShadowToast.getTextOfLatestToast());
    }
}

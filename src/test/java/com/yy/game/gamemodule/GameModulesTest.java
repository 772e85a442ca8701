/*
 * Plays web, open and component games through the game center and checks what passes between the
 * app and the game. The DefaultCocosProxyService taken in setUp is the game side: gameSendMessage
 * plays a message from the game, while lastSent and sent show what the app sent to it. Windows and
 * dialogs are worked through click, and time is advanced on the main looper with shadowOf. Reports
 * are read from HiidoStatis, HiidoGroupReporter and TjgSDK, which setUp clears so each test sees
 * only its own.
 */
package com.yy.game.gamemodule;

import static com.yy.game.GameLauncherActivityTest.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.game.bean.GameDataModel;
import com.yy.game.gamemodule.webgame.WebGameFactory;
import com.yy.game.module.gameroom.ui.GameWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.module.ISupportHandler;
import com.yy.hiyo.game.service.DefaultCocosProxyService;
import com.yy.hiyo.game.service.DefaultGameCenterService;
import com.yy.hiyo.game.service.DefaultGameInfoService;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameMessageHandler;
import com.yy.hiyo.game.service.bean.GameComponentContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.OpenGameContext;
import com.yy.hiyo.game.service.callback.IOpenPlayerCallback;
import com.yy.hiyo.game.service.callback.IRoomGameBridge;
import com.yy.tjgsdk.TjgSDK;
import com.yy.tjgsdk.event.Event;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoGroupReporter;
import com.yy.yylite.commonbase.hiido.HiidoNormalEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameModulesTest {
    private GameLauncherActivity activity;
    private IGameCenterService center;
    private DefaultCocosProxyService game;

    @Before
    public void setUp() {
        HiidoStatis.EVENTS.clear();
        HiidoGroupReporter.FLUSHED.clear();
        TjgSDK.Companion.getInstance().getFiredEvents().clear();
        activity = GameLauncherActivityTest.start();
        center = ServiceManagerProxy.getService(IGameCenterService.class);
        game = (DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class);
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Walks the view tree depth first and clicks every shown Button whose text equals text
     * exactly, not just the first; a tree with no match does nothing.
     */
    private static void click(View root, String text) {
        if (root instanceof Button && root.isShown() && text.equals(((Button) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * Marks the game as a web game with a URL built from the gid and plays it with a plain play
     * context.
     */
    private GameInfo webGame(String gid) {
        GameInfo info = GameControllerNewTest.game(gid, "1");
        info.gameType = WebGameFactory.GAME_TYPE_WEB;
        info.setWebGame(true);
        info.modulerUrl = "https://games.example/" + gid;
        center.joinGame(info, new GamePlayContext());
        return info;
    }

    private String lastSentType() {
        return game.lastSent().type;
    }

    @Test
    public void webGameWindowAnswersTheGameTakesItsResultAndLeaves() throws Exception {
        // User 7 is known locally, so the answer to the uid lookup below contains Ann.
        KvoModuleManager.getModule(UserInfoModule.class).putUserInfo(new UserInfoKS(7, "Ann"));
        webGame("w1");
        GameWindow window = (GameWindow) activity.getEnvironment().getWindowManager().getCurrentWindow();

        // This answer is checked only after drain, while hg.joinFrom below is answered before any
        // drain.
        game.gameSendMessage("hg.getUserInfoByUids", map("uids", "[7]"), 5);
        drain();
        assertEquals("hg.getUserInfoByUids.callback", lastSentType());
        assertTrue(((Map<?, ?>) game.lastSent().res).get("users").toString().contains("Ann"));
        game.gameSendMessage("hg.joinFrom", new HashMap<>(), 3);
        assertEquals("hg.joinFrom.callback", lastSentType());
        // Load code 0 is reported as a game_load event with status 1.
        game.gameSendMessage("hg.gameLoad", map("code", 0L), 0);
        assertTrue(HiidoStatis.EVENTS.stream().anyMatch(e -> "game_load".equals(e.getEventId()) && "1".equals(e.get("status"))));

        // After the channel join, a mic operation yields a mic status notify and then its
        // callback, the last two messages after two drains.
        game.gameSendMessage("hg.channel.join", map("channelId", "c1"), 0);
        game.gameSendMessage("hg.channel.operateMic", map("operateMic", true), 8);
        drain();
        drain();
        assertEquals("hg.channel.operateMic.callback", lastSentType());
        assertEquals("hg.micStatusChange.notify", game.sent.get(game.sent.size() - 2).type);

        // Leaving after a PK result takes Close in the window's extra layer, then Yes in the
        // confirm dialog, then an idle to finish the exit.
        game.gameSendMessage("hg.pkResult", map("ext", map("matchMode", 1)), 0);
        drain();
        click(window.getExtLayer(), "Close");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(center.isPlaying());
        assertFalse(activity.getEnvironment().getWindowManager().getCurrentWindow() instanceof GameWindow);
        // Once the game is left, messages from it get no answer, so the sent count stays the same.
        int sent = game.sent.size();
        game.gameSendMessage("hg.getUserInfoByUids", map("uids", "[7]"), 6);
        drain();
        assertEquals(sent, game.sent.size());
    }

    @Test
    public void openGameRunsInTheHostViewPausesWithTheHostAndExitsWhenHidden() {
        // The host supplies the container and a handler for hg.host; gameFunc on the context is
        // set by the play and is used below to call the game.
        FrameLayout container = new FrameLayout(activity);
        List<String> hostMessages = new ArrayList<>();
        IGameMessageHandler hostHandler = new IGameMessageHandler() {
            public String[] supportTypes() {
                return new String[]{"hg.host"};
            }

            public void onMessageHandler(String type, Map<String, Object> msg, int tag) {
                hostMessages.add(type);
            }
        };
        OpenGameContext context = new OpenGameContext();
        context.iOpenPlayerCallback = new IOpenPlayerCallback() {
            public boolean needSupportRoomHandler() {
                return false;
            }

            public ISupportHandler getSupportHandler() {
                return null;
            }

            public IGameMessageHandler getGameMessageHandler() {
                return hostHandler;
            }

            public IRoomGameBridge getRoomGameBridge() {
                return null;
            }

            public ViewGroup getGameViewContainer() {
                return container;
            }
        };
        GameInfo info = GameControllerNewTest.game("o1", "1");
        info.gameType = WebGameFactory.GAME_TYPE_WEB;
        center.joinGame(info, context);
        // The game view is added to the host container.
        assertEquals(1, container.getChildCount());

        context.gameFunc.appCallGameWithType("hg.start", new HashMap<>(), 0, -1);
        assertEquals("hg.start", lastSentType());
        // While the app is in the background, hg.tick is not sent; once it is back in the
        // foreground, the next call goes through.
        NotificationCenter.getGlobalInstance().notify(new Notification(NotificationDef.N_FOREGROUND_CHANGE, false));
        context.gameFunc.appCallGameWithType("hg.tick", new HashMap<>(), 0, -1);
        assertEquals("hg.start", lastSentType());
        NotificationCenter.getGlobalInstance().notify(new Notification(NotificationDef.N_FOREGROUND_CHANGE, true));
        context.gameFunc.appCallGameWithType("hg.tick", new HashMap<>(), 0, -1);
        assertEquals("hg.tick", lastSentType());

        // hg.host goes to the host handler, and a hidden webGameEvent ends the play and removes
        // the view. A later hg.host no longer reaches the handler, so it holds one entry.
        game.gameSendMessage("hg.host", new HashMap<>(), 0);
        game.gameSendMessage("hg.webGameEvent", map("visibility", false), 0);
        assertFalse(center.isPlaying());
        assertEquals(0, container.getChildCount());
        game.gameSendMessage("hg.host", new HashMap<>(), 0);
        assertEquals(Collections.singletonList("hg.host"), hostMessages);
    }

    @Test
    public void componentGameRunsInTheRoomAndIsForcedOutAfterTheRoomIsTold() {
        // The room supplies the view container and a user card bridge that records uids.
        YYFrameLayout container = new YYFrameLayout(activity);
        List<Long> cards = new ArrayList<>();
        GameComponentContext context = new GameComponentContext();
        context.setGameUrl("https://games.example/c1");
        context.gameViewCallback = () -> container;
        context.roomGameBridge = cards::add;
        center.joinGame(GameControllerNewTest.game("c1", "1"), context);
        // A component play leaves gameFuncRegister null but sets gameFunc.
        assertNull(context.gameFuncRegister);
        assertEquals(1, container.getChildCount());

        context.gameFunc.appCallGame("ctx", 10, CocosProxyType.gameInfoCallback, "{}");
        assertEquals("gameInfoCallback", lastSentType());
        // hg.openUserCard passes its uid to the room bridge.
        game.gameSendMessage("hg.openUserCard", map("uid", 9L), 0);
        assertEquals(Collections.singletonList(9L), cards);

        ((DefaultGameCenterService) center).forceExitGame();
        // A forced exit tells the game at once and records an entry built from the room id and c1,
        // but the play ends only after 500 ms of main looper time.
        assertEquals("appGameExit", lastSentType());
        assertTrue(GameDataModel.instance.forceExits.contains(context.getRoomId() + ",c1,0,"));
        assertTrue(center.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(center.isPlaying());
        // The start result is reported with result 1.
        assertTrue(HiidoStatis.EVENTS.stream().anyMatch(e -> "game_start_result".equals(e.getEventId()) && "1".equals(e.get("result"))));

        // the room plays its context again, whose functions were handed over the first time
        context.gameViewCallback = () -> container;
        center.joinGame(GameControllerNewTest.game("c1", "1"), context);
        assertTrue(center.isPlaying());
    }

    @Test
    public void playIsReportedAsAFunnelAndAnExitWithoutResultAsksOnceThenTellsTheGame() {
        // The listed game is the one entry counted in the download list of the two Tjg events.
        GameInfo listed = GameControllerNewTest.game("w4", "1");
        ((DefaultGameInfoService) ServiceManagerProxy.getService(IGameInfoService.class)).loadGameInfos(Collections.singletonList(listed));
        webGame("w4");
        List<String> fired = new ArrayList<>();
        for (Event event : TjgSDK.Companion.getInstance().getFiredEvents()) {
            if (event.getTags().get("download_list") != null) {
                fired.add(event.getAction() + ":" + ((List<?>) event.getTags().get("download_list")).size());
            }
        }
        // Keeps only events tagged with download_list, each as its action and list size.
        assertEquals(List.of("GameGameInfoServicesInit:1", "GameDownLoadSuccess:1"), fired);

        View bar = activity.getEnvironment().getWindowManager().getCurrentWindow();
        // The first Close asks for confirmation, and No keeps the game playing.
        click(bar, "Close");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No");
        assertTrue(center.isPlaying());
        // The second Close asks no more and tells the game hg.pkExit.notify; the play then ends
        // after 500 ms.
        click(bar, "Close");
        assertEquals("hg.pkExit.notify", lastSentType());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(center.isPlaying());

        List<String> funnel = new ArrayList<>();
        for (HiidoNormalEvent event : HiidoGroupReporter.FLUSHED) {
            funnel.add(event.label + ":" + event.fields.get("d3"));
        }
        // The flushed funnel steps with field d3 are three steps with 0 and the exit with 1002.
        assertEquals(List.of("init:0", "load:0", "running:0", "exit:1002"), funnel);
    }

    @Test
    public void loadTimeoutOfAReportedPlayDoesNotReportTheNextPlay() {
        // The play is loaded and then hidden, which ends it; 30 seconds later the same game plays
        // again and another 30 seconds pass.
        webGame("w5");
        game.gameSendMessage("hg.gameLoad", map("code", 0L), 0);
        game.gameSendMessage("hg.webGameEvent", map("visibility", false), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        webGame("w5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // No game_load event with status 2 is reported for either play.
        assertFalse(HiidoStatis.EVENTS.stream().anyMatch(e -> "game_load".equals(e.getEventId()) && "2".equals(e.get("status"))));
    }

    @Test
    public void loadTimeoutOfALeftPlayEndsWithIt() {
        // This play is left before it loads; the same game then plays again and loads only after
        // 31 more seconds.
        webGame("w6");
        center.leaveCurrentGame(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        webGame("w6");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        game.gameSendMessage("hg.gameLoad", map("code", 0L), 0);
        // Exactly one game_load event is expected, with status 1, from the final load.
        assertEquals(List.of("1"), HiidoStatis.EVENTS.stream().filter(e -> "game_load".equals(e.getEventId())).map(e -> e.get("status")).toList());
    }
}

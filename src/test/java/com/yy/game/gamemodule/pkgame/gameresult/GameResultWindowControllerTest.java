/*
 * Drives the PK result screen end to end under Robolectric: each test plays a game through the
 * game-center service, gives it a JSON result, leaves it, and inspects the GameResultWindow that
 * becomes current. endPkGame registers a GameInfo, builds a GamePlayContext for two players with
 * optional extend values, and idles the main looper before reading the window. Tests then click
 * views and push input through the services, the protocol manager and local HTTP servers. Before
 * asserting, they flush the task executor and the main looper so that background work has landed.
 * The activity, context and game info live in fields, so later calls within one test reuse the
 * same activity, and the context field holds the context from the last call.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opensource.svgaplayer.hago.SVGADrawable;
import com.opensource.svgaplayer.hago.SVGAImageView;
import com.sun.net.httpserver.HttpServer;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.DefaultHonorService;
import com.yy.appbase.service.IHonorService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.SettingFlags;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultWindow;
import com.yy.game.testgame.TestGameWindow;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.coins.DefaultCoinsController;
import com.yy.hiyo.game.service.DefaultGameAudioService;
import com.yy.hiyo.game.service.DefaultGameInfoService;
import com.yy.hiyo.game.service.DefaultGameMessageService;
import com.yy.hiyo.game.service.IGameAudioService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.im.ImService;
import com.yy.hiyo.proto.ProtoManager;

import ikxd.appweb.AppWeb;
import ikxd.appweb.TransMsgToServerReq;
import ikxd.appweb.TransMsgToWebNotify;
import ikxd.appweb.Uri;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameResultWindowControllerTest {
    /**
     * ME is the only winner in WIN, so the expected texts "You win", "3 : 1" and "+20 coins" all
     * come from this string.
     */
    private static final long ME = 1001;
    private static final long OTHER = 2002;
    private static final String WIN = "{\"winners\":[1001],\"score\":3,\"otherScore\":1,\"times\":0,\"coins\":20}";

    private GameLauncherActivity activity;
    private GamePlayContext context;
    private GameInfo gameInfo;
    /**
     * Copied into every new GameInfo and kept between calls within a test, so a test that changes
     * it must set it back before its next endPkGame.
     */
    private int screenDire;

    /** Plays a PK game through the game center and ends it with the given result. */
    private GameResultWindow endPkGame(int mode, String result, Object... extend) {
        // Created once per test, so repeated calls stack result windows in one activity. Tests
        // that point the API base at a local server start the activity themselves before calling.
        if (activity == null) {
            activity = GameLauncherActivityTest.start();
        }
        gameInfo = new GameInfo();
        gameInfo.gid = "pk1";
        gameInfo.gname = "Pk One";
        gameInfo.modulerVer = "1";
        gameInfo.gameMode = mode;
        gameInfo.screenDire = screenDire;
        gameInfo.gameType = -1; // no module plays this type: only the result screen follows the play
        ((DefaultGameInfoService) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(gameInfo);
        context = new GamePlayContext();
        context.setRoomId("room1");
        context.setPlayData(new GameModel(gameInfo, "room1", new UserInfoKS(ME, "me"), new UserInfoKS(OTHER, "rival")));
        // extend is read as key/value pairs: ("mpl_id", "m1", "mpl_award_type", 1) adds two
        // values. An odd-length array throws on the last key's missing value.
        for (int i = 0; i < extend.length; i += 2) {
            context.addExtendValue((String) extend[i], extend[i + 1]);
        }
        IGameCenterService center = ServiceManagerProxy.getService(IGameCenterService.class);
        center.joinGame(gameInfo, context);
        // The result is set after joining and before leaving, so it is already in the context when
        // leaving leads to the result screen.
        context.setGameResult(result);
        center.leaveCurrentGame(null);
        // The result window appears through work posted to the main looper, so it must run before
        // the current window is read. The cast throws if any other window is on top.
        idle();
        return (GameResultWindow) current();
    }

    private AbstractWindow current() {
        return activity.getEnvironment().getWindowManager().getCurrentWindow();
    }

    /**
     * Runs everything currently queued on the paused main looper; delayed tasks only run once
     * idleFor advances the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the task executor's queue run, then the main thread. */
    private static void flush() throws InterruptedException {
        // Waits up to five seconds for a task submitted to YYTaskExecutor to run, failing the test
        // otherwise, then idles the main looper so that whatever the background work posted back
        // also runs.
        CountDownLatch done = new CountDownLatch(1);
        YYTaskExecutor.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A local server answering each request path with the given JSON. */
    private static HttpServer serve(java.util.function.Function<String, String> answer) throws java.io.IOException {
        // Port 0 lets the system pick a free port, which tests read back through
        // getAddress().getPort(); a backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path, not the query, chooses the body. The body length is sent as a fixed
            // content length before the bytes are written, and close ends the exchange.
            byte[] body = answer.apply(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void endedPkGameShowsResultWithBackgroundAndCoinsAndBackShowsTheWindowBelow() {
        GameResultWindow window = endPkGame(1, WIN);
        assertEquals("You win", text(window, R.id.resultText));
        assertEquals("3 : 1", text(window, R.id.scoreText));
        SVGAImageView bg = window.findViewById(R.id.resultBgView);
        // The hint is not a TextView; it is read from the dynamic text of the SVGA drawable behind
        // the result.
        assertEquals("First win today!", ((SVGADrawable) bg.getDrawable()).dynamicItem.dynamicText.get("hint"));
        assertEquals("+20 coins", text(window, R.id.coinText));
        // The audio service's played list records sound keys, so a coin gain must have played
        // coinEnterPool.
        assertTrue(((DefaultGameAudioService) ServiceManagerProxy.getService(IGameAudioService.class)).played.contains("coinEnterPool"));

        // a game that is not a PK leaves no result window
        assertSame(window, endPkGame(3, WIN));

        // Back on the result window must reveal the test window underneath without finishing the
        // activity.
        activity.onBackPressed();
        assertTrue(current() instanceof TestGameWindow);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void playAgainInvitesThroughTheServerAndTheOpponentsAnswerComesBack() throws Exception {
        GameResultWindow window = endPkGame(1, WIN);
        // With no balance recorded for either player, the first click is expected to leave the
        // button on "Play again".
        DefaultCoinsController.COINS.clear();
        View invite = window.findViewById(R.id.inviteButton);

        invite.performClick();
        idle();
        assertEquals("Play again", text(window, R.id.inviteButton));

        // Both players get 500 coins so that the invite goes out. The sent request is then the
        // last AppWeb message the protocol manager recorded.
        DefaultCoinsController.COINS.put(ME, 500L);
        DefaultCoinsController.COINS.put(OTHER, 500L);
        ProtoManager server = ProtoManager.getInstance();
        invite.performClick();
        idle();
        TransMsgToServerReq sent = ((AppWeb) server.sent.get(server.sent.size() - 1)).trans_msg_to_server_req;
        assertEquals("pkInvite", sent.type);
        assertTrue(sent.context.contains("\"uid\":" + OTHER));
        assertEquals("Waiting for the opponent…", text(window, R.id.inviteButton));
        // A refusal from the opponent must restore the idle label.
        server.answerPkInvite(false, null, null);
        idle();
        assertEquals("Play again", text(window, R.id.inviteButton));

        invite.performClick();
        idle();
        // Advancing the looper clock by INVITE_TIMEOUT fires the timeout without any answer
        // arriving, which must also restore the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameResultWindowController.INVITE_TIMEOUT));
        assertEquals("Play again", text(window, R.id.inviteButton));

        // A nonzero code on the invite answer must reset the button. The code goes back to 0 right
        // after the click so that later invites succeed.
        server.pkInviteCode = 1011;
        invite.performClick();
        idle();
        server.pkInviteCode = 0;
        assertEquals("Play again", text(window, R.id.inviteButton));

        invite.performClick();
        idle();
        // An accepted answer with a URL and a room is expected to start a new game on top of the
        // result window and leave three messages in the IM send service.
        server.answerPkInvite(true, "url", "room2");
        flush();
        assertTrue(ServiceManagerProxy.getService(IGameCenterService.class).isPlaying());
        assertNotSame(window, current());
        assertEquals(3, ((com.yy.hiyo.im.DefaultImService) ServiceManagerProxy.getService(ImService.class)).getSendService().sent.size());
    }

    @Test
    public void emojiSentAndReceivedAndBarrageShow() throws Exception {
        GameResultWindow window = endPkGame(1, WIN);
        // The emoji button fills emotionContainer with a panel; its first child is the first
        // emoji. Clicking it twice still counts one honor emoji task.
        window.findViewById(R.id.emojiButton).performClick();
        ViewGroup panel = (ViewGroup) ((ViewGroup) window.findViewById(R.id.emotionContainer)).getChildAt(0);
        panel.getChildAt(0).performClick();
        panel.getChildAt(0).performClick();
        flush();
        assertEquals("me: Smile", text(window, R.id.emojiSeat0));
        DefaultGameMessageService messages = (DefaultGameMessageService) ServiceManagerProxy.getService(IGameMessageService.class);
        // Messages sent to the game message service are prefixed with the rival's uid.
        assertTrue(messages.sent.get(0).startsWith(OTHER + ":"));
        assertEquals(1, ((DefaultHonorService) ServiceManagerProxy.getService(IHonorService.class)).emojiTasks.get());

        // The express from uid 999 belongs to neither player, and the barrage for otherRoom is not
        // this game's room. Only the rival's Cry and the room1 barrage may show. Two flushes let
        // both background hops finish.
        messages.receiveExpress(OTHER, "{\"id\":2,\"name\":\"Cry\"}");
        messages.receiveExpress(999, "{\"id\":3,\"name\":\"Angry\"}");
        BarrageInfo barrage = new BarrageInfo();
        barrage.mDanmu.txt = "gg";
        messages.receiveBarrage(barrage, "otherRoom", 1);
        messages.receiveBarrage(barrage, "room1", 1);
        flush();
        flush();
        assertEquals("rival: Cry", text(window, R.id.emojiSeat1));
        assertEquals("gg", text(window, R.id.barrageText));
    }

    @Test
    public void cooperationRankMplLimitAndCoinRefreshShow() throws Exception {
        // The cooperation_rank path answers rank 3; every other path answers the daily limits,
        // which become the reward line.
        HttpServer server = serve(path -> path.endsWith("cooperation_rank")
                ? "{\"code\":0,\"data\":{\"gid\":\"pk1\",\"rank\":3}}"
                : "{\"code\":0,\"data\":{\"limit_vitality\":30,\"limit_rupee\":5}}");
        try {
            // A fresh activity is started before the API base is pointed at this server's port.
            activity = GameLauncherActivityTest.start();
            SettingFlags.setString(UriProvider.KEY_API_BASE, "http://127.0.0.1:" + server.getAddress().getPort());
            GameResultWindow window = endPkGame(1, WIN, "mpl_id", "m1", "mpl_award_type", 1, "mpl_award_cost", 50);
            // Polls up to 100 times at 50 ms, about five seconds, until both the rank and the
            // reward texts are filled by the HTTP answers.
            for (int i = 0; i < 100 && (text(window, R.id.rankText).isEmpty() || text(window, R.id.rewardText).isEmpty()); i++) {
                Thread.sleep(50);
                flush();
            }
            assertEquals("Cooperation rank: 3", text(window, R.id.rankText));
            assertEquals("Reward today: up to 30", text(window, R.id.rewardText));
        } finally {
            server.stop(0);
        }

        // With the server stopped, the same window stays current. Changing the result to a win for
        // OTHER and posting GAME_COIN_CHANGED must redraw the headline as "You lose".
        GameResultWindow window = (GameResultWindow) current();
        context.setGameResult("{\"winners\":[2002],\"score\":1,\"otherScore\":3}");
        NotificationCenter.getGlobalInstance().notify(Notification.obtain(GameNotificationDef.GAME_COIN_CHANGED));
        idle();
        assertEquals("You lose", text(window, R.id.resultText));
    }

    @Test
    public void mplPlayAgainShowsDialogPerTypeAndResultShowsRank() throws Exception {
        // Both limits are 0 for every case in this test.
        HttpServer server = serve(path -> "{\"code\":0,\"data\":{\"limit_vitality\":0,\"limit_rupee\":0}}");
        try {
            activity = GameLauncherActivityTest.start();
            SettingFlags.setString(UriProvider.KEY_API_BASE, "http://127.0.0.1:" + server.getAddress().getPort());
            // results, titles, ranks and awardTypes line up by index. pkResults gives two rank
            // lines, WIN has no ranking (empty text), and singleResults gives one line with a
            // score.
            String[] results = {"{\"winners\":[1001],\"pkResults\":[{\"nick\":\"me\",\"avatar\":\"\",\"winCount\":3,\"rank\":1,\"reward\":20},{\"nick\":\"rival\",\"avatar\":\"\",\"winCount\":1,\"rank\":2,\"reward\":0}]}",
                    WIN, "{\"winners\":[],\"singleResults\":[{\"nick\":\"me\",\"avatar\":\"\",\"score\":90,\"rank\":1,\"reward\":5}]}"};
            String[] titles = {"Not enough power for this match", "Not enough rupees for this match", "This match is no longer valid"};
            String[] ranks = {"1. me 3 +20\n2. rival 1 +0", "", "1. me 90 +5"};
            int[] awardTypes = {1, 2, -1};
            for (int i = 0; i < 3; i++) {
                GameResultWindow window = endPkGame(1, results[i], "mpl_id", "m1", "mpl_award_type", awardTypes[i], "mpl_award_cost", 50);
                assertEquals(ranks[i], text(window, R.id.mplRankText));
                // The previous dialog is kept so that the loop below waits for a new one rather
                // than accepting the old one.
                Dialog before = ShadowDialog.getLatestDialog();
                window.findViewById(R.id.inviteButton).performClick();
                for (int t = 0; t < 100 && ShadowDialog.getLatestDialog() == before; t++) {
                    Thread.sleep(50);
                    idle();
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertEquals(titles[i], text(dialog.getWindow().getDecorView(), R.id.tv_title));
                // the last dialog goes with its result
                (i == 2 ? window.findViewById(R.id.closeButton) : dialog.findViewById(i == 1 ? R.id.iv_close : R.id.btn_confirm)).performClick();
                // Whichever control was clicked, the dialog must be dismissed.
                assertFalse(dialog.isShowing());
                // Only for the first two cases, closing the dialog must return inviteState to 0.
                if (i < 2) {
                    assertEquals(0, ((GameResultWindowController) window.getUICallBacks()).inviteState);
                }
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void landscapeTwoVTwoAndGalleryPages() {
        // The first window gets screenDire 2. The field is reset to 0 afterwards because it
        // carries into every later endPkGame in this test.
        screenDire = 2;
        GameResultWindow land = endPkGame(1, WIN);
        HiidoStatis.EVENTS.clear();
        DefaultCoinsController.COINS.put(ME, 500L);
        DefaultCoinsController.COINS.put(OTHER, 500L);
        land.findViewById(R.id.inviteButton).performClick();
        idle();
        // The click must report a statistics event with function_id play_again_pop_click and leave
        // inviteState at 2.
        assertEquals("play_again_pop_click", HiidoStatis.EVENTS.get(0).get("function_id"));
        assertEquals(2, ((GameResultWindowController) land.getUICallBacks()).inviteState);
        screenDire = 0;

        GameResultWindow twoVTwo = endPkGame(7, WIN);
        // The close button does not remove the window at once; only after 300 ms of looper time is
        // another window current.
        twoVTwo.findViewById(R.id.closeButton).performClick();
        assertTrue(current() == twoVTwo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotSame(twoVTwo, current());

        GameResultWindow gallery = endPkGame(5, WIN);
        // A pkInvite notify for gid pk1, pushed on the ikxd_appweb_d channel, must reveal the
        // others-invite layout with the game name and the player's own score from WIN.
        ProtoManager.getInstance().push("ikxd_appweb_d", new AppWeb.Builder().uri(Uri.kUriTransMsgToWebNotify)
                .trans_msg_to_web_notify(new TransMsgToWebNotify("pkInvite", "{\"gid\":\"pk1\"}")).build());
        idle();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.mOthersGameInviteLayout).getVisibility());
        assertEquals("Pk One", text(gallery, R.id.mTvGameName));
        assertEquals("3", text(gallery, R.id.mTvSelfScoreCard));
    }
}

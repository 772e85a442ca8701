/*
 * Exercises the single-game list window against a local HTTP server for the list endpoint. setUp
 * starts that server and the activity, stores the server base under the game-list API key in the
 * setting_flags preferences, and signs in uid 7 through the account preferences. Tests create play
 * records by joining and leaving games through the game center, open the list with a MsgDispatcher
 * message, and wait for the expected rows. The server is steered through fields read on its
 * handler thread: status code, answer body, a hit counter and the last request form.
 */
package com.yy.game.gamemodule.simplegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.yy.appbase.AppbaseMsgDef;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.MsgDispatcher;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.game.R;
import com.yy.game.gamemodule.GameControllerNewTest;
import com.yy.game.gamemodule.simplegame.single.list.SingleGameListWindow;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddleInfo;
import com.yy.game.gamemodule.simplegame.single.list.request.ListLoadListener;
import com.yy.game.gamemodule.simplegame.single.list.request.SingleGameRequestManager;
import com.yy.game.gamemodule.simplegame.single.list.widget.SingleGamePlayButton;
import com.yy.game.gamemodule.simplegame.single.list.widget.SingleGameRecordItemView;
import com.yy.game.testgame.TestGameWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.SingleGameListItem;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SingleGameListTest {
    /**
     * Server order is One then Two, so any test that shows Two first proves that local play
     * records or sorting reordered the list. Version "1" is what a later request repeats from the
     * cache.
     */
    private static final String LIST = "{\"code\":0,\"data\":{\"version\":\"1\",\"list\":["
            + "{\"dataItem\":{\"gid\":\"g1\",\"gname\":\"One\",\"fileSize\":300}},"
            + "{\"dataItem\":{\"gid\":\"g2\",\"gname\":\"Two\",\"fileSize\":100}}]}}";
    /**
     * Written on the HTTP server's handler thread and read on the test thread, hence the atomic
     * counter and the volatile fields.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private volatile int status = 200;
    private volatile String lastForm;
    private volatile String answer = LIST;
    private HttpServer server;
    private GameLauncherActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gameMeta/go/getListByMode", exchange -> {
            hits.incrementAndGet();
            // The whole request body is kept so that tests can check form fields such as
            // version=1.
            lastForm = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The status is sent with the normal body, so setting it to 500 fails requests without
            // changing their content.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        activity = GameLauncherActivityTest.start();
        // commit writes synchronously, so the base URL is stored before any list request reads it.
        activity.getSharedPreferences("setting_flags", Context.MODE_PRIVATE).edit()
                .putString(UriProvider.GAME_LIST_API_BASE, "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        signIn(7);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The uid goes straight into the account preferences; 0 is what the sign-out case uses.
     */
    private void signIn(long uid) {
        activity.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putLong("uid", uid).commit();
    }

    private View window() {
        return activity.getEnvironment().getWindowManager().getCurrentWindow();
    }

    /**
     * Sends the open message, idles so the window is pushed, checks its type, then waits until the
     * list holds exactly rows children.
     */
    private ViewGroup openList(int rows) throws InterruptedException {
        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.ChannelMsgDef.OPEN_SINGLE_GAME_LIST_WINDOW, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window() instanceof SingleGameListWindow);
        ViewGroup list = window().findViewById(R.id.ll_single_game_list);
        GameLauncherActivityTest.await(() -> list.getChildCount() == rows);
        return list;
    }

    /**
     * Joins and immediately leaves a game of mode 3 with the given gid, which is what gives the
     * list a play record for it.
     */
    private void play(String gid) {
        GameInfo game = GameControllerNewTest.game(gid, "1");
        game.gameMode = 3;
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(game, new GamePlayContext());
        ServiceManagerProxy.getService(IGameCenterService.class).leaveCurrentGame(null);
    }

    private static String name(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_single_game_name)).getText().toString();
    }

    @Test
    public void listComesFromServerWithPlayedGamesFirstAndEachOpenShowsItOnTopWithNewPlayRecords() throws Exception {
        // g2 has been played, so Two must lead even though the server lists One first, and one
        // request must have been made.
        play("g2");
        ViewGroup list = openList(2);
        assertEquals("Two", name(list, 0));
        assertEquals("One", name(list, 1));
        assertEquals(1, hits.get());

        activity.onBackPressed();
        assertTrue(window() instanceof TestGameWindow);
        assertFalse(activity.isFinishing());
        // Playing g1 twice after g2 must move One to the top when the list is opened again.
        play("g1");
        play("g1");
        assertEquals("One", name(openList(2), 0));
        // Opening the test window and then the list again must still show both rows.
        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.ChannelMsgDef.OPEN_GAME_TEST_WINDOW, null);
        openList(2);
    }

    @Test
    public void failingServerIsRetriedOnceAndSignedOutSendsNothing() throws Exception {
        // With every answer at 500, the test expects the error state view and exactly two
        // requests: the first plus one retry.
        status = 500;
        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.ChannelMsgDef.OPEN_SINGLE_GAME_LIST_WINDOW, null);
        shadowOf(Looper.getMainLooper()).idle();
        View state = window().findViewById(R.id.tv_single_game_list_state);
        GameLauncherActivityTest.await(() -> state.getVisibility() == View.VISIBLE);
        assertEquals(2, hits.get());

        // After signing out with uid 0, opening the list must show the state view without any new
        // request, so hits stays at 2.
        signIn(0);
        MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.ChannelMsgDef.OPEN_SINGLE_GAME_LIST_WINDOW, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, window().findViewById(R.id.tv_single_game_list_state).getVisibility());
        assertEquals(2, hits.get());
    }

    @Test
    public void cachedListShowsAfterRestart() throws Exception {
        openList(2);
        // Waits until the list has been written to the singlegamelist file in the app's files
        // directory.
        GameLauncherActivityTest.await(() -> activity.getFileStreamPath("singlegamelist").exists());

        // Asked with the cached version, the server has nothing new.
        answer = "{\"code\":0,\"data\":{\"version\":\"1\",\"list\":[]}}";
        // A new activity with an empty server answer must still show two rows from the cache, and
        // the request must carry the cached version.
        activity = GameLauncherActivityTest.start();
        ViewGroup list = openList(2);
        assertTrue(lastForm.contains("version=1"));
        assertEquals("One", name(list, 0));
    }

    @Test
    public void itemsShowPlayOrDownloadButtonAndTheRecordGrid() throws Exception {
        play("g2");
        ViewGroup list = openList(2);
        // Row 0 is the played g2 with a clickable play button; row 1 is not ready and shows
        // "Downloading 0%" with its button not clickable.
        SingleGamePlayButton play = list.getChildAt(0).findViewById(R.id.btn_single_game_item_play);
        SingleGamePlayButton download = list.getChildAt(1).findViewById(R.id.btn_single_game_item_play);
        assertTrue(play.isClickable());
        assertFalse(download.isClickable());
        assertEquals("Downloading 0%", ((TextView) download.findViewById(R.id.tv_single_game_downloading_text)).getText().toString());

        // A touch-down at (1, 1), followed by 300 ms of looper time, must shrink the play button
        // to a scale of about 0.9.
        long now = SystemClock.uptimeMillis();
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0.9f, play.getScaleX(), 0.01f);

        // The record grid's first cell is labelled STAGES and its fourth RANK.
        ViewGroup grid = window().findViewById(R.id.ll_single_game_record_grid);
        SingleGameRecordItemView rank = (SingleGameRecordItemView) grid.getChildAt(3);
        TextView badge = rank.findViewById(R.id.tv_bottom);
        assertEquals("RANK", badge.getText().toString());
        assertEquals("STAGES", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_bottom)).getText().toString());
        // A reused cell drops the rank badge.
        rank.bindData(new SingleGameMiddleInfo(), 0);
        // Rebinding the RANK cell with an empty SingleGameMiddleInfo at position 0 must clear the
        // badge's background.
        assertNull(badge.getBackground());
    }

    @Test
    public void sortMenuSortsByTheClickedRowAndTurnsOnASecondClick() throws Exception {
        play("g2");
        ViewGroup list = openList(2);
        ViewGroup menu = window().findViewById(R.id.filter_single_game_list);

        // The first menu row must put One on top and select its dot; a second click on the same
        // row must flip the order back to Two first.
        menu.getChildAt(0).performClick();
        assertEquals("One", name(list, 0));
        assertTrue(menu.getChildAt(0).findViewById(R.id.dot).isSelected());
        menu.getChildAt(0).performClick();
        assertEquals("Two", name(list, 0));

        // Choosing the second row must move the selected dot to it and put Two first.
        menu.getChildAt(1).performClick();
        assertEquals("Two", name(list, 0));
        assertFalse(menu.getChildAt(0).findViewById(R.id.dot).isSelected());
        assertTrue(menu.getChildAt(1).findViewById(R.id.dot).isSelected());
    }

    @Test
    public void unchangedAnswerAfter30sGivesOnEmpty() throws Exception {
        List<String> heard = new ArrayList<>();
        // The request manager is driven directly, without the window; the listener records
        // callback names in the order they arrive.
        SingleGameRequestManager manager = new SingleGameRequestManager(new ListLoadListener() {
            public void onSuccess(List<SingleGameListItem> list) { heard.add("success"); }
            public void onError(Exception e) { heard.add("error"); }
            public void onEmpty() { heard.add("empty"); }
        });
        // Local play info is loaded before the first request is made.
        manager.loadLocalPlayInfo();
        manager.requestGameList();
        GameLauncherActivityTest.await(() -> heard.size() == 1);
        // The looper clock is moved 31 seconds before the second request. That request must reach
        // the server, making two hits, and with the same answer it must report onEmpty instead of
        // onSuccess.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        manager.requestGameList();
        GameLauncherActivityTest.await(() -> heard.size() == 2);
        assertEquals("[success, empty]", heard.toString());
        assertEquals(2, hits.get());
    }
}

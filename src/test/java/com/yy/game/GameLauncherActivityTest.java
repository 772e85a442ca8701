/*
 * Robolectric tests that launch GameLauncherActivity and check that its first window is a
 * TestGameWindow whose buttons drive the video record service. The static helpers support them:
 * start clears leftover PK listeners before building the activity, await and drain pump the main
 * looper and the task executor so work handed between threads completes, and reported searches the
 * events HiidoStatis keeps. The first test clicks the record buttons and expects one 8-byte file
 * in each of three cache folders; the second prints the button labels.
 */
package com.yy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.cocos2d.GameJsModel;
import com.yy.game.testgame.TestGameWindow;
import com.yy.yylite.commonbase.hiido.HiidoStatis;
import com.yy.hiyo.videorecord.DefaultVideoRecordService;
import com.yy.hiyo.videorecord.IVideoRecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameLauncherActivityTest {

    public static GameLauncherActivity start() {
        // a new launcher is a new app process: the PK listeners of earlier tests' result controllers go
        try {
            // The field is private, so reflection is the only way in. It is cast to Collection, so
            // a field of any other type fails with ClassCastException.
            java.lang.reflect.Field listeners = GameJsModel.class.getDeclaredField("mPKGameListener");
            listeners.setAccessible(true);
            ((java.util.Collection<?>) listeners.get(GameJsModel.instance)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test at once instead of leaving stale
            // listeners behind.
            throw new AssertionError(e);
        }
        // setup() takes the activity through create, start, resume and visible. Idling the main
        // looper afterwards runs what those steps posted, so the window is in place when start
        // returns.
        GameLauncherActivity activity = Robolectric.buildActivity(GameLauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, giving the worker threads time. */
    public static void await(BooleanSupplier condition) {
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds in all, idling the main looper
        // each round so posted callbacks run while worker threads get time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle and check after the loop make a condition that never became true fail the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Runs what the worker thread has queued, then what it posted to the main thread. */
    public static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // On a single worker thread, the latch task runs only after everything queued before it,
        // so its countdown marks that earlier work as done. The idle that follows then runs
        // whatever that work posted.
        YYTaskExecutor.execute(done::countDown);
        // Five seconds without the countdown fails the test instead of letting it hang.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether an event with this function_id was reported, under any event id. */
    public static boolean reported(String functionId) {
        // Any event id counts. An event without function_id yields null, and
        // functionId.equals(null) is false.
        return HiidoStatis.EVENTS.stream().anyMatch(e -> functionId.equals(e.get("function_id")));
    }

    /** Whether an event of this id was reported with this value under the key. */
    public static boolean reported(String eventId, String key, String value) {
        // value.equals is called on the argument, so value must not be null. Events without the
        // key just don't match.
        return HiidoStatis.EVENTS.stream().anyMatch(e -> eventId.equals(e.getEventId()) && value.equals(e.get(key)));
    }

    @Test
    public void startOpensTestWindowWhoseButtonsDriveTheRecorder() {
        GameLauncherActivity activity = start();
        AbstractWindow window = activity.getEnvironment().getWindowManager().getCurrentWindow();
        assertTrue(window instanceof TestGameWindow);
        DefaultVideoRecordService recorder =
                (DefaultVideoRecordService) ServiceManagerProxy.getService(IVideoRecordService.class);
        // The recorder must be drawing into the window's layoutRecord container. The cast requires
        // the registered service to be DefaultVideoRecordService.
        assertEquals(window.findViewById(R.id.layoutRecord), recorder.getContainer());

        // The clicks run synchronously in this order, and the checks below expect exactly one file
        // in each folder after all five.
        window.findViewById(R.id.record).performClick();
        window.findViewById(R.id.stopRecord).performClick();
        window.findViewById(R.id.stopMask).performClick();
        window.findViewById(R.id.exportVideo).performClick();
        window.findViewById(R.id.playMask).performClick();

        File gameDir = new File(activity.getCacheDir(), "yytemp/game");
        // Each of the three folders under yytemp/game must hold exactly one file, and each file
        // must be 8 bytes long.
        assertEquals(8, only(new File(gameDir, "tempvideo")).length());
        assertEquals(8, only(new File(gameDir, "image")).length());
        assertEquals(8, only(new File(gameDir, "video")).length());
    }

    private static File only(File dir) {
        // listFiles returns null for a missing folder, so files.length then throws and the test
        // fails as well.
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    /** The start command: prints what the first window shows. */
    @Test
    public void printFirstWindow() {
        AbstractWindow window = start().getEnvironment().getWindowManager().getCurrentWindow();
        StringBuilder shown = new StringBuilder("First window: " + window.getName());
        for (int id : new int[]{R.id.record, R.id.stopRecord, R.id.playMask, R.id.stopMask, R.id.preViewVideo, R.id.exportVideo}) {
            View view = window.findViewById(id);
            // A missing id gives a null view and getText throws. An id whose view is not a Button
            // fails the cast.
            shown.append("\n  [").append(((android.widget.Button) view).getText()).append("]");
        }
        // Prints "First window: " and the window name, then one "  [label]" line per button in id
        // order. Nothing is asserted, so only a missing or mistyped view can fail this test.
        System.out.println(shown);
    }
}

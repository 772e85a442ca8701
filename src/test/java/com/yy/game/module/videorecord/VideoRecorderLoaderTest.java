/*
 * Robolectric tests of the video-record messages an AR web game sends. Playing such a game sets up
 * DefaultVideoRecordService, and the tests then check the recorder's state: surface view, effects,
 * paused and camera. send wraps key-value pairs into an "hg."+type message with tag 1. answers
 * collects every "hg."+type+".callback" reply from the proxy in the order it was sent. Recording,
 * effects and snapshots answer later from other threads, so those tests use await, while
 * synchronous handlers are checked right after send.
 */
package com.yy.game.module.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.game.gamemodule.webgame.WebGameFactory;
import com.yy.game.module.gameroom.ui.GameFileUtils;
import com.yy.game.wight.VideoPreviewView;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.DefaultCocosProxyService;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.videorecord.DefaultVideoRecordService;
import com.yy.hiyo.videorecord.IVideoRecordService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VideoRecorderLoaderTest {
    /**
     * The controller is kept so the tests can pause and resume the launcher.
     */
    private ActivityController<GameLauncherActivity> launcher;
    private DefaultCocosProxyService game;
    private DefaultVideoRecordService recorder;

    /** Starts the launcher and plays an AR game, which sets the recorder up. */
    private void startArGame() {
        // setup runs create, start and resume. idle then runs the main-thread tasks they posted
        // before the services are looked up.
        launcher = Robolectric.buildActivity(GameLauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        game = (DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class);
        recorder = (DefaultVideoRecordService) ServiceManagerProxy.getService(IVideoRecordService.class);
        playArGame();
    }

    /** Plays an AR web game, which sets the recorder up. */
    public static void playArGame() {
        GameInfo info = new GameInfo();
        info.gid = "ar1";
        info.modulerVer = "1";
        info.setWebGame(true);
        info.isARGame = true;
        info.gameType = WebGameFactory.GAME_TYPE_WEB;
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, new GamePlayContext());
    }

    /**
     * Reads arguments as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException, a
     * repeated key keeps its last value, and no pairs send an empty map.
     */
    private void send(String type, Object... keyValues) {
        Map<String, Object> msg = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            msg.put((String) keyValues[i], keyValues[i + 1]);
        }
        game.gameSendMessage("hg." + type, msg, 1);
    }

    /**
     * Rescans the whole sent list on each call, so earlier replies of the same type are included,
     * in order.
     */
    private List<JSONObject> answers(String type) throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        for (DefaultCocosProxyService.Sent sent : game.sent) {
            if (("hg." + type + ".callback").equals(sent.type)) {
                answers.add(new JSONObject((String) sent.res));
            }
        }
        return answers;
    }

    /**
     * Polls for up to 250 rounds of 20 ms, about five seconds. Matching uses equals on opt, so the
     * expected value must have the type org.json parses, such as Integer 0 and not Long 0.
     */
    private JSONObject await(String type, String key, Object value) throws Exception {
        for (int i = 0; i < 250; i++) {
            for (JSONObject answer : answers(type)) {
                if (value.equals(answer.opt(key))) {
                    return answer;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer " + type + " " + key + "=" + value);
    }

    @Test
    public void arGameSetsTheRecorderUpFollowsTheHostAndReleaseFreesIt() throws Exception {
        startArGame();
        assertNotNull(recorder.getRecordSurfaceView());
        // The AR setup adds the beauty and thinFace face effects and one other effect.
        // recordLoader then answers ready true.
        assertEquals(new HashSet<>(Arrays.asList("beauty", "thinFace")), recorder.faceEffects);
        assertEquals(1, recorder.effects.size());
        send("recordLoader");
        assertTrue(answers("recordLoader").get(0).getBoolean("ready"));

        // Pausing and resuming the launcher is mirrored in recorder.paused.
        launcher.pause();
        assertTrue(recorder.paused);
        launcher.resume();
        assertFalse(recorder.paused);

        // releaseRecord clears the surface and the face effects. A later recordLoader gets no
        // answer, so the count stays at 1.
        send("releaseRecord");
        assertNull(recorder.getRecordSurfaceView());
        assertTrue(recorder.faceEffects.isEmpty());
        send("recordLoader");
        assertEquals(1, answers("recordLoader").size());
    }

    @Test
    public void recordTellsTheGameStartProgressAndEndAndStopsPastItsLimit() throws Exception {
        startArGame();
        // With maxDuration 1 the recording ends by itself. The end event gives a path under
        // tempvideo, which resolves to a non-empty file under ar1.
        send("startRecord", "maxDuration", 1);
        await("startRecord", "event", "start");
        send("pauseRecord");
        GameLauncherActivityTest.await(() -> recorder.paused);
        send("resumeRecord");
        GameLauncherActivityTest.await(() -> !recorder.paused);

        String path = await("startRecord", "event", "end").getString("path");
        assertTrue(path.startsWith("tempvideo" + File.separator));
        assertTrue(new File(GameFileUtils.getFilePath("ar1", path)).length() > 0);
        // The third startRecord reply must report more than one second, which is past the limit.
        assertTrue(answers("startRecord").get(2).getDouble("seconds") > 1);
    }

    @Test
    public void aSecondStartIsAnErrorAndRepeatedStopsEndOnce() throws Exception {
        startArGame();
        // A second start while recording answers an error event with code 1.
        send("startRecord");
        send("startRecord");
        assertEquals(1, await("startRecord", "event", "error").getInt("code"));
        send("stopRecord");
        send("stopRecord");
        await("startRecord", "event", "end");
        // Waits 100 ms so that a late second end would have time to show before the count proves
        // there is exactly one.
        Thread.sleep(100);
        assertEquals(1, answers("startRecord").stream().filter(a -> "end".equals(a.optString("event"))).count());
    }

    @Test
    public void effectFromAZipIsPlayedAndRemovedABadZipFailsAndSnapshotAnswersItsFile() throws Exception {
        startArGame();
        // Builds a zip with a single effect.ofeffect entry under ar1's fx folder.
        File zip = new File(GameFileUtils.getFilePath("ar1", "fx/a.zip"));
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("effect.ofeffect"));
            out.write(1);
        }
        send("recordEffect", "path", "fx/a.zip");
        // A path answers code 0 with an effectId. Sending that id removes the effect, and a
        // missing zip answers code 1.
        int id = await("recordEffect", "code", 0).getInt("effectId");
        assertTrue(recorder.effects.contains(id));
        send("recordEffect", "effectId", id);
        GameLauncherActivityTest.await(() -> !recorder.effects.contains(id));
        send("recordEffect", "path", "fx/none.zip");
        await("recordEffect", "code", 1);

        send("recordSnapshot");
        // A snapshot answers result 0 and a path under game/image that resolves to a non-empty
        // file.
        String path = await("recordSnapshot", "result", 0).getString("path");
        assertTrue(path.startsWith("game" + File.separator + "image"));
        assertTrue(new File(GameFileUtils.getFilePath("ar1", path)).length() > 0);
    }

    @Test
    public void previewShowsOverTheGameTakesItsFlagsAndDetachesCameraSwitchesDeviceAnswers() throws Exception {
        startArGame();
        // The preview is added as the first child of the bar layer, with x and y as its left and
        // top margins.
        send("recordPreview", "x", 10, "y", 20);
        DefaultWindow window = (DefaultWindow) launcher.get().getEnvironment().getWindowManager().getCurrentWindow();
        View preview = window.getBarLayer().getChildAt(0);
        assertTrue(preview instanceof VideoPreviewView);
        assertEquals(10, ((RelativeLayout.LayoutParams) preview.getLayoutParams()).leftMargin);
        assertEquals(20, ((RelativeLayout.LayoutParams) preview.getLayoutParams()).topMargin);

        // enabled false makes the preview INVISIBLE, paused true pauses the recorder, and mode
        // true activates the view. detachPreview removes it from its parent.
        send("previewFlag", "enabled", false, "paused", true, "mode", true);
        assertEquals(View.INVISIBLE, preview.getVisibility());
        assertTrue(recorder.paused);
        assertTrue(preview.isActivated());
        send("detachPreview");
        assertNull(preview.getParent());

        // switchCamera turns cameraFront false, and deviceInfo answers the system "android".
        send("switchCamera");
        assertFalse(recorder.cameraFront);
        send("deviceInfo");
        assertEquals("android", answers("deviceInfo").get(0).getString("system"));
    }
}

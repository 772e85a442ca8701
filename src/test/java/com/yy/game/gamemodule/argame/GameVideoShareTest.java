/*
 * Drives the AR game video share page under Robolectric, from opening it through export, upload
 * and sharing. start() must run first: it launches GameLauncherActivity, adds four channels to the
 * default share service, writes a small preview file and fills a ShareParam. open() sends
 * OPEN_GAME_VIDEO_SHARE_WINDOW with that param and returns the page. Tests then click channel rows
 * by index and wait on the fake upload service's uploaded list, the share service's shared list
 * and the latest toast. Index 1 shares to channel 2, index 3 opens a dialog of all channels, and
 * index 4 saves to the album.
 */
package com.yy.game.gamemodule.argame;

import static com.yy.game.GameLauncherActivityTest.await;
import static com.yy.game.GameLauncherActivityTest.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.yy.appbase.service.DefaultYYUriService;
import com.yy.appbase.service.IYYUriService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.upload.DefaultUploadService;
import com.yy.appbase.service.upload.IUploadService;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.GameLauncherActivity;
import com.yy.game.R;
import com.yy.game.gamemodule.argame.window.PreviewWindow;
import com.yy.game.module.gameroom.ui.GameFileUtils;
import com.yy.game.module.videorecord.VideoRecorderLoaderTest;
import com.yy.hiyo.game.service.DefaultCocosProxyService;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.game.msgdef.GameMsgDef;
import com.yy.hiyo.game.base.helper.ShortUrlUtil;
import com.yy.hiyo.share.base.BaseShareChannel;
import com.yy.hiyo.share.base.DefaultIntlShareService;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.hiyo.share.base.ShareBaseMsgDef;
import com.yy.socialplatformbase.data.ShareData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameVideoShareTest {
    /**
     * The controller is kept rather than just the activity so a test can pause it to send the app
     * to the background.
     */
    private ActivityController<GameLauncherActivity> launcher;
    private DefaultIntlShareService share;
    private DefaultUploadService upload;
    private ShareParam param;

    /** Starts the launcher with four share channels and a recorded preview for the page. */
    private void start() throws Exception {
        launcher = Robolectric.buildActivity(GameLauncherActivity.class).setup();
        // Runs work posted to the main looper during setup, so the services looked up next are
        // ready.
        shadowOf(Looper.getMainLooper()).idle();
        share = (DefaultIntlShareService) ServiceManagerProxy.getService(IIntlShareService.class);
        upload = (DefaultUploadService) ServiceManagerProxy.getService(IUploadService.class);
        // Four channels are registered, but the page is expected to show five rows. The tests use
        // index 1 for id 2, index 3 for a list of all four channels, and index 4 for the album.
        for (int id : new int[]{1, 2, 5, 11}) {
            BaseShareChannel channel = new BaseShareChannel();
            channel.setId(id);
            share.channels.add(channel);
        }
        File preview = new File(launcher.get().getCacheDir(), "preview.mp4");
        // Three bytes give a file that exists and is not empty, which export needs; the test with
        // a missing path shows the failing case.
        Files.write(preview.toPath(), new byte[]{1, 2, 3});
        param = new ShareParam();
        param.setGameId("ar1");
        param.setPreViewPath(preview.getPath());
        // The web URL holds two links joined by '*'. The shared text is expected to begin with the
        // first link and a newline, followed by a shortened link. The second link is the one
        // shortened, with videoURL and channel added to its query.
        param.setWebUrl("https://g.local/share*https://g.local/play?gid=ar1");
        // On back, the URI service is expected to handle this link with "&openGameSource=21"
        // appended.
        param.setInnerJumpLink("hago://game/ar1?x=1");
    }

    /** Plays an AR game that records a video, and leaves it; the page is opened for that video. */
    private void recordInArGame() throws Exception {
        VideoRecorderLoaderTest.playArGame();
        DefaultCocosProxyService game = (DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class);
        // Starting and then stopping a recording makes the game answer with a message whose res is
        // a JSON string. The await waits for that answer ("end"), and its "path" is resolved for
        // game "ar1" into the preview file path.
        game.gameSendMessage("hg.startRecord", Collections.emptyMap(), 1);
        game.gameSendMessage("hg.stopRecord", Collections.emptyMap(), 1);
        await(() -> game.lastSent() != null && game.lastSent().res.toString().contains("end"));
        param.setPreViewPath(GameFileUtils.getFilePath("ar1", new JSONObject((String) game.lastSent().res).getString("path")));
        // The page is meant for a video from a game that has already ended, so the game is left
        // before open() is called.
        ServiceManagerProxy.getService(IGameCenterService.class).leaveCurrentGame(null);
    }

    private PreviewWindow open() {
        Message msg = Message.obtain();
        msg.what = GameMsgDef.OPEN_GAME_VIDEO_SHARE_WINDOW;
        msg.obj = param;
        // The message is sent synchronously so the page is already the current window when
        // current() reads it.
        MsgDispatcher.getInstance().sendMessageSync(msg);
        return (PreviewWindow) current();
    }

    private AbstractWindow current() {
        return launcher.get().getEnvironment().getWindowManager().getCurrentWindow();
    }

    /**
     * Rows are read by position inside layoutChannels; index 0 is the first row.
     */
    private static View channel(PreviewWindow window, int index) {
        return ((ViewGroup) window.findViewById(R.id.layoutChannels)).getChildAt(index);
    }

    @Test
    public void pageOpensExportsUploadsAndSharesAChannelPickedBeforeTheUpload() throws Exception {
        start();
        recordInArGame();
        PreviewWindow window = open();
        assertEquals(5, ((ViewGroup) window.findViewById(R.id.layoutChannels)).getChildCount());
        // An enabled stop-preview button means the preview is playing; the background test expects
        // it disabled after a pause.
        assertTrue(window.findViewById(R.id.btnStopPreview).isEnabled());

        // The channel is picked while the upload is still running. The progress bar shows at once,
        // and the share must follow by itself once the upload ends.
        channel(window, 1).performClick();
        assertEquals(View.VISIBLE, window.findViewById(R.id.progressUpload).getVisibility());
        await(() -> !share.shared.isEmpty());

        // The uploaded file is the exported copy: its path contains "argametmp" and it is not
        // empty.
        String exported = upload.uploaded.get(0);
        assertTrue(exported.contains("argametmp") && new File(exported).length() > 0);
        Pair<Integer, ShareData> shared = share.shared.get(0);
        // Row index 1 maps to channel id 2.
        assertEquals(2, (int) shared.first);
        assertEquals(exported, shared.second.videoPath);
        assertTrue(shared.second.text.startsWith("https://g.local/share\nhttps://s.game.local/"));
        // The shortener saw the play link with the uploaded video URL encoded into videoURL and
        // the picked row's channel (1) added to the query.
        assertTrue(ShortUrlUtil.SHORTENED.keySet().stream().anyMatch(link -> link.contains("&channel=1&")
                && link.startsWith("https://g.local/play?gid=ar1&videoURL=https%3A%2F%2Fupload.game.local")));
        assertEquals(View.GONE, window.findViewById(R.id.progressUpload).getVisibility());
    }

    @Test
    public void albumCopiesTheVideoMoreOpensTheDialogAndBackReopensTheGame() throws Exception {
        start();
        PreviewWindow window = open();
        // The upload must finish before album and more are used, so both act on the exported file.
        await(() -> !upload.uploaded.isEmpty());

        channel(window, 4).performClick();
        await(() -> launcher.get().getString(R.string.toast_save_success).equals(ShadowToast.getTextOfLatestToast()));
        File album = launcher.get().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // The album copy keeps the exported file's name and is the only file in the movies folder.
        assertEquals(new File(upload.uploaded.get(0)).getName(), album.list()[0]);

        channel(window, 3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's first content child is the list of channels: one entry for each of the four
        // registered channels.
        ViewGroup list = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, list.getChildCount());
        list.getChildAt(0).performClick();
        // Picking an entry closes the dialog and leads to exactly one share.
        assertFalse(dialog.isShowing());
        await(() -> share.shared.size() == 1);

        // Back closes the page and opens the inner jump link with the game source added, as the
        // only link handled.
        launcher.get().onBackPressed();
        assertFalse(current() instanceof PreviewWindow);
        assertEquals(Collections.singletonList("hago://game/ar1?x=1&openGameSource=21"),
                ((DefaultYYUriService) ServiceManagerProxy.getService(IYYUriService.class)).handled);
    }

    @Test
    public void uploadIsTriedThreeTimesBeforeTheErrorAndTheCloseMessageClosesThePage() throws Exception {
        start();
        // With two failures answered, the third try succeeds, so exactly one upload is recorded.
        upload.failuresToAnswer.set(2);
        open();
        await(() -> upload.uploaded.size() == 1);
        // The close message alone must take the page off screen.
        MsgDispatcher.getInstance().sendMessageSync(Message.obtain(null, ShareBaseMsgDef.CLOSE_GAME_VIDEO_SHARE_WINDOW));
        assertFalse(current() instanceof PreviewWindow);

        // With three failures, every try fails and the export error toast shows.
        upload.failuresToAnswer.set(3);
        PreviewWindow window = open();
        String error = launcher.get().getString(R.string.export_error);
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // Picking a channel after that failure shows the retry error instead of uploading again.
        // The upload count stays at 1, the one from the first page.
        channel(window, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(launcher.get().getString(R.string.export_error_retry), ShadowToast.getTextOfLatestToast());
        assertEquals(1, upload.uploaded.size());
    }

    @Test
    public void aChannelPickedOnAClosedPageIsNotSharedByTheNextPage() throws Exception {
        start();
        // A channel is picked and the page is closed before its upload ends. After the next page
        // uploads and drain() runs, nothing may be shared, so the old pick must not carry over.
        channel(open(), 1).performClick();
        MsgDispatcher.getInstance().sendMessageSync(Message.obtain(null, ShareBaseMsgDef.CLOSE_GAME_VIDEO_SHARE_WINDOW));
        open();
        await(() -> !upload.uploaded.isEmpty());
        drain();
        assertTrue(share.shared.isEmpty());
    }

    @Test
    public void failedExportIsRetriedThenShowsTheError() throws Exception {
        start();
        // A preview path that does not exist makes the export fail. The error toast shows, the
        // progress bar is hidden, and nothing is uploaded or shared.
        param.setPreViewPath("/missing.mp4");
        PreviewWindow window = open();
        channel(window, 1).performClick();
        String error = launcher.get().getString(R.string.export_error);
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, window.findViewById(R.id.progressUpload).getVisibility());
        assertTrue(upload.uploaded.isEmpty() && share.shared.isEmpty());
    }

    @Test
    public void previewStopsWhenTheAppGoesToTheBackground() throws Exception {
        start();
        PreviewWindow window = open();
        // Pausing the activity stands in for moving the app to the background; the preview must
        // stop, which disables its stop button.
        launcher.pause();
        assertFalse(window.findViewById(R.id.btnStopPreview).isEnabled());
    }
}

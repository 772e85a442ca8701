package com.yy.game.module.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.yy.appbase.service.IServiceManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.env.RuntimeContext;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.socialplatformbase.callback.IShareCallBack;
import com.yy.socialplatformbase.data.ShareData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shares a game by share type: ShareTask builds the game's link and text and picks the platform,
 * a result picture is loaded and shared through ShareBitmapListener, and the content goes to the
 * share service with the share type as platform. The static methods are the steps that ShareTask
 * and ShareBitmapListener call.
 */
public class ShareHelper {
    static final String SHARE_SOURCE = "game";
    private static final String SHARE_URL = "https://game.share.local/game/share";

    public IServiceManager getServiceManager() {
        return ServiceManagerProxy.getServiceManager();
    }

    /**
     * Shares game gameId as shareType on the task executor; the result reaches callback.
     */
    public void share(String gameId, int shareType, int scene, boolean isTeam, boolean isHost, String roomId,
                      boolean isSelf, IShareCallBack callback, String content) {
        // Nothing is shared within this call; callback hears the result once ShareTask has run.
        YYTaskExecutor.execute(new ShareTask(this, gameId, shareType, scene, isTeam, isHost, roomId, isSelf, callback, content));
    }

    public void shareToSystem(String url, String text, IShareCallBack callback) {
        // systemShare marks a link that goes to the system's share rather than to one chosen
        // platform.
        share(9, ShareData.builder().type(ShareData.TYPE_LINK).systemShare(true).gotoUrl(url).text(text).build(), callback);
    }

    public void shareGameLink(String gameId, String roomId, String shareText, String deepLink, String content,
                              IShareCallBack callback) {
        share(13, ShareData.builder().type(ShareData.TYPE_LINK).title(shareText).text(content).gotoUrl(deepLink).build(), callback);
    }

    /**
     * Saves the loaded picture as the share picture and hands back its path.
     */
    public void shareBitmap(Bitmap bitmap, String content, String gameCode, File target, boolean isTeam,
                            boolean isHost, boolean isSelf, ShareResultListener listener) {
        // Files from sharePictureFile always have the cache share folder as parent, which may not
        // exist yet; mkdirs leaves an existing one alone.
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            // Always JPEG at quality 90, whatever the source format; an existing file is
            // overwritten, so shares with the same name reuse one file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            MLog.error("ShareHelper", e);
            // A failed write is only logged: listener is not called, so nothing is shared and the
            // share callback hears nothing.
            return;
        }
        // The path handed back is used by callers as the image path of the share.
        listener.onResult(target.getPath());
    }

    private void share(int platform, ShareData data, IShareCallBack callback) {
        getServiceManager().getService(IIntlShareService.class).share(platform, data, callback);
    }

    /** The share mode of the link: single game, or team as host or member. */
    static String shareMode(ShareHelper helper, boolean isTeam, boolean isHost) {
        // E.g. team and host gives "team_host", team alone "team_member", no team "single".
        return isTeam ? (isHost ? "team_host" : "team_member") : "single";
    }

    /** The game's long share link. */
    static String shareUrl(ShareHelper helper, int scene, String mode, String gameId, String roomId, long uid,
                           String source, boolean isSelf) {
        // A null roomId becomes empty and isSelf becomes 1 or 0. E.g. gameId g1, mode single, no
        // room, uid 42, scene 3, source game, self true:
        // SHARE_URL?gameId=g1&mode=single&roomId=&uid=42&scene=3&source=game&self=1.
        return StringUtils.formatWitUSLocal("%s?gameId=%s&mode=%s&roomId=%s&uid=%d&scene=%d&source=%s&self=%d",
                SHARE_URL, gameId, mode, roomId == null ? "" : roomId, uid, scene, source, isSelf ? 1 : 0);
    }

    /** Type 2: the link with its text, or the game's picture (content) with that text. */
    static void shareLinkOrPicture(ShareHelper helper, String url, boolean isSelf, String roomId, int shareType,
                                   IShareCallBack callback, String content, String gameId, GameInfo gameInfo, int scene,
                                   boolean isTeam, boolean isHost) {
        String text = shareText(helper, url, isSelf, roomId);
        // gameInfo is read only when content is not empty, for its score type.
        if (StringUtils.isEmpty(content)) {
            helper.share(shareType, ShareData.builder().type(ShareData.TYPE_LINK).gotoUrl(url).text(text).build(), callback);
        } else {
            // Always asks for the picture, so when content is present it is loaded rather than
            // sent as plain text.
            shareTextOrPicture(helper, shareType, content, text, gameId, roomId, gameInfo.getScoreType(), callback, scene, isTeam, isHost, true);
        }
    }

    /** The share text around the link: my own play, an invite, or an invite into my room. */
    static String shareText(ShareHelper helper, String url, boolean isSelf, String roomId) {
        if (isSelf) {
            // Own play: only the url goes into the text; the room plays no part.
            return ResourceUtils.getString(R.string.share_game_self_text, url);
        }
        // An empty roomId is an invite without a room; otherwise the room text gets roomId before
        // url.
        return StringUtils.isEmpty(roomId) ? ResourceUtils.getString(R.string.share_game_invite_text, url)
                : ResourceUtils.getString(R.string.share_game_room_text, roomId, url);
    }

    /**
     * Shares the text, or with withPicture the picture at content, loaded and then shared with the
     * text as its title.
     */
    static void shareTextOrPicture(ShareHelper helper, int shareType, String content, String text, String gameId,
                                   String roomId, int scoreType, IShareCallBack callback, int scene, boolean isTeam,
                                   boolean isHost, boolean withPicture) {
        // An empty text falls back to the default title, but the body keeps text as it is.
        String title = StringUtils.isEmpty(text) ? ResourceUtils.getString(R.string.share_default_title) : text;
        // No picture asked for, or none to load: the text is shared at once.
        if (!withPicture || StringUtils.isEmpty(content)) {
            helper.share(shareType, ShareData.builder().type(ShareData.TYPE_TEXT).title(title).text(text).build(), callback);
            return;
        }
        // content is the picture's address for the loader; sharing waits for it to load in
        // ShareBitmapListener.
        ImageLoader.loadBitmap(RuntimeContext.sApplicationContext, content,
                new ShareBitmapListener(helper, callback, text, scoreType, content, isTeam, isHost, false, title, shareType));
    }

    /** Shares a picture of this app's resources, as the relive picture of a self share. */
    static void shareDrawable(ShareHelper helper, int drawableRes, int shareType, String text, IShareCallBack callback) {
        Context context = RuntimeContext.sApplicationContext;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        String title = StringUtils.isEmpty(text) ? ResourceUtils.getString(R.string.share_default_title) : text;
        // Named after the drawable's entry name, e.g. drawable foo becomes share/foo.jpg in the
        // cache; the same drawable reuses one file.
        File target = sharePictureFile(helper, context.getResources().getResourceEntryName(drawableRes) + ".jpg");
        // The share waits for the file: sendShare runs only once the picture is written, with its
        // path as the image.
        helper.shareBitmap(bitmap, text, "", target, false, false, true,
                url -> sendShare(helper, shareType, imageShareData(helper, url, title), callback));
    }

    /** Type 5: the link with its text. */
    static void shareLink(ShareHelper helper, String url, String text, IShareCallBack callback) {
        helper.share(5, ShareData.builder().type(ShareData.TYPE_LINK).gotoUrl(url).text(text).build(), callback);
    }

    /** Tells that the platform's app is missing. */
    static void notifyAppNotInstalled(ShareHelper helper, String platformName, IShareCallBack callback) {
        String tip = ResourceUtils.getString(R.string.share_app_not_installed, platformName);
        // The toast shows whether or not a callback is given; callback may be null.
        ToastUtils.showToast(RuntimeContext.sApplicationContext, tip, Toast.LENGTH_SHORT);
        if (callback != null) {
            // No share data exists at this point, so null goes first.
            callback.onShareError(null, new IllegalStateException(tip));
        }
    }

    /** Type 6 (Messenger): the link with a title and its text. */
    static void shareToMessenger(ShareHelper helper, String title, String url, String text, IShareCallBack callback) {
        helper.share(6, ShareData.builder().type(ShareData.TYPE_LINK).title(title).gotoUrl(url).text(text).build(), callback);
    }

    /** The text of the in-app game link. */
    static String gameLinkText(ShareHelper helper, boolean isSelf) {
        return ResourceUtils.getString(isSelf ? R.string.share_game_link_self : R.string.share_game_link_invite);
    }

    /** Where the share picture of the image at imagePath is saved. */
    static File sharePictureFile(ShareHelper helper, String imagePath) {
        // Only the file name of imagePath is kept: a/b/c.png and d/c.png both map to share/c.png
        // in the cache.
        return new File(new File(RuntimeContext.sApplicationContext.getCacheDir(), "share"), new File(imagePath).getName());
    }

    static ShareData imageShareData(ShareHelper helper, String url, String title) {
        return ShareData.builder().type(ShareData.TYPE_IMAGE).imagePath(url).title(title).build();
    }

    static void sendShare(ShareHelper helper, int shareType, ShareData data, IShareCallBack callback) {
        helper.share(shareType, data, callback);
    }

    public interface ShareResultListener {
        void onResult(String url);
    }
}

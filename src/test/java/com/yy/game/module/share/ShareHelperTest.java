/*
 * Robolectric test of the shareRoom, shareLink and shareAction calls a playing game makes through
 * gameCallApp. The game's answer is the proxy's newest reply. Each successful share also appends a
 * (share type, ShareData) pair to DefaultIntlShareService.shared, which lets the test check both
 * the reply and what was shared. ShortUrlUtil.sErrorCode is static and decides whether shortening
 * a link fails, so tearDown resets it.
 */
package com.yy.game.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Pair;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.game.gamemodule.GameControllerNewTest;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.helper.ShortUrlUtil;
import com.yy.hiyo.game.service.DefaultCocosProxyService;
import com.yy.hiyo.game.service.DefaultGameInfoService;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.share.base.DefaultIntlShareService;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.socialplatformbase.data.ShareData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private DefaultCocosProxyService game;
    private DefaultIntlShareService shares;

    @After
    public void tearDown() {
        // The field is static, so a value left here would carry into later tests in the same JVM.
        ShortUrlUtil.sErrorCode = 0;
    }

    /** The playing game calls this kind of share; returns the game's answer. */
    private String call(CocosProxyType kind, String req) {
        // Records the reply count before the call and waits until at least one more reply arrives.
        // res is turned into text by toString rather than cast.
        int sent = game.sent.size();
        game.gameCallApp("ctx", 1, kind.getEvent(), req);
        GameLauncherActivityTest.await(() -> game.sent.size() > sent);
        return game.lastSent().res.toString();
    }

    private ShareData share(CocosProxyType kind, String req, int shareType) {
        // A successful share must answer exactly {"code":0}. The newest recorded share must have
        // the expected type, and it is returned.
        assertEquals("{\"code\":0}", call(kind, req));
        Pair<Integer, ShareData> last = shares.shared.get(shares.shared.size() - 1);
        assertEquals(shareType, (int) last.first);
        return last.second;
    }

    @Test
    public void playingGameSharesByTypeWithLinkTextAndPicture() throws Exception {
        GameLauncherActivity activity = GameLauncherActivityTest.start();
        game = (DefaultCocosProxyService) ServiceManagerProxy.getService(ICocosProxyService.class);
        shares = (DefaultIntlShareService) ServiceManagerProxy.getService(IIntlShareService.class);
        GameInfo info = GameControllerNewTest.game("g1", "1");
        ((DefaultGameInfoService) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(info);
        GamePlayContext context = new GamePlayContext();
        // Room r9 appears in both the room share text and the long link.
        context.setRoomId("r9");
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(info, context);

        // A type 2 room share gets a short link under the s.game.local host, and its text is "Join
        // my game room r9: " followed by that link.
        ShareData room = share(CocosProxyType.shareRoom, "{\"type\":2}", 2);
        assertTrue(room.gotoUrl.startsWith("https://s.game.local/"));
        assertEquals("Join my game room r9: " + room.gotoUrl, room.text);
        // Error code 500 makes shortening fail, so the share falls back to a long link that
        // carries gameId=g1&mode=single&roomId=r9.
        ShortUrlUtil.sErrorCode = 500;
        ShareData longLink = share(CocosProxyType.shareRoom, "{\"type\":2}", 2);
        assertTrue(longLink.gotoUrl, longLink.gotoUrl.contains("gameId=g1&mode=single&roomId=r9"));

        // A type 13 link is the hago deep link for g1 with autoDownload=true, and the text is
        // passed through as given.
        ShareData link = share(CocosProxyType.shareLink, "{\"type\":13,\"text\":\"my score\"}", 13);
        assertEquals("hago://game/singleGame/centre?gameId=g1&autoDownload=true", link.gotoUrl);
        assertEquals("my score", link.text);
        // A type 9 share is recorded and also starts an activity with ACTION_CHOOSER.
        share(CocosProxyType.shareLink, "{\"type\":9}", 9);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

        // Writes a real 4x4 PNG into the cache. Sharing it as type 3 copies it to
        // cache/share/result.png with the fixed title.
        File picture = new File(activity.getCacheDir(), "result.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareData result = share(CocosProxyType.shareAction, "{\"type\":3,\"text\":\"" + picture + "\"}", 3);
        assertEquals(new File(activity.getCacheDir(), "share/result.png").getPath(), result.imagePath);
        assertEquals("Play this game with me", result.title);
        // With isSelf true and no path, the share still gets a non-empty image file.
        ShareData relive = share(CocosProxyType.shareAction, "{\"type\":3,\"isSelf\":true}", 3);
        assertTrue(new File(relive.imagePath).length() > 0);

        // A missing picture answers "Load bitmap fail e = ", and type 6 answers "Messenger is not
        // installed". Neither adds to shared.
        int shared = shares.shared.size();
        assertTrue(call(CocosProxyType.shareAction, "{\"type\":3,\"text\":\"/missing.png\"}").contains("Load bitmap fail e = "));
        assertTrue(call(CocosProxyType.shareLink, "{\"type\":6}").contains("Messenger is not installed"));
        assertEquals(shared, shares.shared.size());
    }
}

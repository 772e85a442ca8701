package com.yy.game.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Pair;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameLauncherActivity;
import com.yy.game.GameLauncherActivityTest;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.helper.ShortUrlUtil;
import com.yy.hiyo.game.service.DefaultGameInfoService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.share.base.DefaultIntlShareService;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.socialplatformbase.callback.IShareCallBack;
import com.yy.socialplatformbase.data.ShareData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final IShareCallBack callback = new IShareCallBack() {
        @Override
        public void onShareSuccess(ShareData data) {
            results.add("ok");
        }

        @Override
        public void onShareError(ShareData data, Exception e) {
            results.add(e.getMessage());
        }
    };
    private GameLauncherActivity activity;
    private DefaultIntlShareService shares;
    private final ShareHelper helper = new ShareHelper();

    @Before
    public void setUp() {
        activity = GameLauncherActivityTest.start();
        GameInfo game = new GameInfo();
        game.gid = "g1";
        ((DefaultGameInfoService) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(game);
        shares = (DefaultIntlShareService) ServiceManagerProxy.getService(IIntlShareService.class);
    }

    @After
    public void tearDown() {
        ShortUrlUtil.sErrorCode = 0;
    }

    private ShareData share(int shareType, boolean isSelf, String content) {
        int before = results.size();
        helper.share("g1", shareType, 1, false, false, "r9", isSelf, callback, content);
        long end = SystemClock.uptimeMillis() + 5000;
        while (results.size() == before && SystemClock.uptimeMillis() < end) {
            Thread.yield();
        }
        Pair<Integer, ShareData> last = shares.shared.get(shares.shared.size() - 1);
        assertEquals(shareType, (int) last.first);
        return last.second;
    }

    @Test
    public void sharesByTypeWithShortLinkOrLongLinkOnError() {
        ShareData link = share(2, false, "");
        assertTrue(link.gotoUrl.startsWith("https://s.game.local/"));
        assertEquals("Join my game room r9: " + link.gotoUrl, link.text);

        ShortUrlUtil.sErrorCode = 500;
        ShareData longLink = share(2, false, "");
        assertTrue(longLink.gotoUrl, longLink.gotoUrl.contains("gameId=g1&mode=single&roomId=r9"));

        ShareData relive = share(3, true, "");
        assertEquals(ShareData.TYPE_IMAGE, relive.type);
        assertTrue(new File(relive.imagePath).length() > 0);

        ShareData inApp = share(13, false, "my score");
        assertEquals("hago://game/singleGame/centre?gameId=g1&autoDownload=true", inApp.gotoUrl);
        assertEquals("Come and play this game with me", inApp.title);

        int shared = shares.shared.size();
        helper.share("g1", 6, 1, false, false, "", true, callback, "");
        long end = SystemClock.uptimeMillis() + 5000;
        while (results.size() < 5 && SystemClock.uptimeMillis() < end) {
            Thread.yield();
        }
        assertEquals("Messenger is not installed", results.get(4));
        assertEquals(shared, shares.shared.size());
    }

    @Test
    public void sharesTheResultPictureOnceLoadedOrReportsTheLoadFailure() throws Exception {
        File picture = new File(activity.getCacheDir(), "result.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareData result = share(3, false, picture.getPath());
        assertEquals(new File(activity.getCacheDir(), "share/result.png").getPath(), result.imagePath);
        assertEquals("Play this game with me", result.title);
        assertEquals("ok", results.get(0));

        int shared = shares.shared.size();
        helper.share("g1", 3, 1, false, false, "", false, callback, "/missing.png");
        long end = SystemClock.uptimeMillis() + 5000;
        while (results.size() < 2 && SystemClock.uptimeMillis() < end) {
            Thread.yield();
        }
        assertTrue(results.get(1), results.get(1).startsWith("Load bitmap fail e = "));
        assertEquals(shared, shares.shared.size());
    }
}

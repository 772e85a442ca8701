/*
 * Robolectric tests of the ad calls a game makes into the app through the cocos proxy service:
 * banner show and hide, and the reward ad. startAndPlay reuses the game group test's launch and
 * keeps the current window's base layer, where the banner is expected as the last child, and
 * showBanner parses the JSON answer last sent back to the game. The default ad service records
 * requested banner ids and can be set to fail with a code and message.
 */
package com.yy.game.module.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.game.module.jscallappmodule.gamegroup.GameGroupTest;
import com.yy.hiyo.game.service.DefaultCocosProxyService;
import com.yy.hiyo.wallet.base.DefaultAdService;
import com.yy.hiyo.wallet.base.IAdService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
    private DefaultCocosProxyService game;
    private ViewGroup adContainer;

    private void startAndPlay() {
        // Must run before showBanner or banner, which read these fields.
        adContainer = GameGroupTest.startAndPlay().getEnvironment().getWindowManager().getCurrentWindow().getBaseLayer();
        game = GameGroupTest.game();
    }

    private JSONObject showBanner(String req) throws Exception {
        assertTrue(game.gameCallApp("ctx", 1, CocosProxyType.showBannerAd.getEvent(), req));
        return new JSONObject((String) game.lastSent().res);
    }

    private View banner() {
        // The banner is taken to be the most recently added child of the base layer.
        return adContainer.getChildAt(adContainer.getChildCount() - 1);
    }

    @Test
    public void showBannerLoadsTheAdIntoTheGameViewAndAnswers() throws Exception {
        startAndPlay();
        DefaultAdService ads = (DefaultAdService) ServiceManagerProxy.getService(IAdService.class);
        assertEquals(0, showBanner("{\"adUnitId\":5}").getInt("errCode"));
        assertEquals(5, (int) ads.bannerAdIds.get(0));
        assertTrue(banner().isShown());
        // A request without adUnitId is answered with the message ad id is empty!
        assertEquals("ad id is empty!", showBanner("{}").getString("errMsg"));

        // With an error set on the ad service, the answer carries errCode -1 and an errMsg
        // containing the service's message.
        ads.errorCode = 3;
        ads.errorMsg = "no fill";
        JSONObject failed = showBanner("{\"adUnitId\":5}");
        assertEquals(-1, failed.getInt("errCode"));
        assertTrue(failed.getString("errMsg").contains("no fill"));
    }

    @Test
    public void hiddenBannerShowsAgain() throws Exception {
        startAndPlay();
        showBanner("{\"adUnitId\":5}");
        assertTrue(game.gameCallApp("ctx", 2, CocosProxyType.hideBannerAd.getEvent()));
        assertFalse(banner().isShown());
        showBanner("{\"adUnitId\":5}");
        assertTrue(banner().isShown());
    }

    @Test
    public void rewardAdAnswersItsResultAndHidesTheLoading() throws Exception {
        startAndPlay();
        // Recording the size first lets the wait look only at answers sent after this call.
        int from = game.sent.size();
        assertTrue(game.gameCallApp("ctx", 3, CocosProxyType.showRewardAd.getEvent(), "{\"gid\":\"g1\",\"localAdId\":7}"));
        JSONObject answer = GameGroupTest.await(game, from, CocosProxyType.showRewardAdCallback.name());
        assertEquals("g1", answer.getString("gid"));
        assertEquals(7, answer.getInt("localAdId"));
        assertEquals("success", answer.getString("result"));
        // The latest dialog is the loading one; it must exist and no longer be showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != null && !loading.isShowing());
    }
}

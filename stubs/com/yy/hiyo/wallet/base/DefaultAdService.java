// Stand-in for the app's ad service: no ad network; each ad succeeds or fails as a run sets it, and a banner is a placeholder view.
package com.yy.hiyo.wallet.base;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine;
import com.yy.socialplatformbase.callback.IAdCallback;
import com.yy.socialplatformbase.data.AdEntity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class DefaultAdService implements IAdService {
    /** 0 loads every ad; any other code fails with errorMsg. */
    public volatile int errorCode = 0;
    public volatile String errorMsg = "";
    /** The reward video's ending, used when it plays: REWARD_SUCCESS or REWARD_CLOSED. */
    public volatile int rewardCode = REWARD_SUCCESS;
    public final List<Integer> bannerAdIds = new CopyOnWriteArrayList<>();
    public final List<Integer> playedRewardAdIds = new CopyOnWriteArrayList<>();
    /** Reward ads loaded and not played yet; a run may put one here as preloaded. */
    public final Set<Integer> readyRewardAds = ConcurrentHashMap.newKeySet();

    @Override
    public void loadAd(int adId, ViewGroup container, IAdCallback callback) {
        bannerAdIds.add(adId);
        if (errorCode != 0) {
            callback.onError(errorCode, errorMsg);
            return;
        }
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("AD " + adId);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        callback.onAdLoadSuccess(new AdEntity(adId));
    }

    @Override
    public boolean isRewardAdReady(int localAdId) {
        return readyRewardAds.contains(localAdId);
    }

    @Override
    public void showRewardAd(int localAdId, String gid, Function2<Integer, String, Unit> onResult,
                             Function3<Integer, String, AppNotifyGameDefine, Unit> onPlayEnd) {
        readyRewardAds.remove(localAdId);
        playedRewardAdIds.add(localAdId);
        if (rewardCode == REWARD_SUCCESS) {
            onPlayEnd.invoke(rewardCode, "", AppNotifyGameDefine.VideoPlayEndNotify);
        } else {
            onResult.invoke(rewardCode, "closed");
        }
    }

    @Override
    public void loadRewardAd(int localAdId, String gid, Function2<Integer, String, Unit> onResult,
                             Function3<Integer, String, AppNotifyGameDefine, Unit> onPlayEnd) {
        if (errorCode != 0) {
            onResult.invoke(errorCode, errorMsg);
            return;
        }
        readyRewardAds.add(localAdId);
        showRewardAd(localAdId, gid, onResult, onPlayEnd);
    }
}

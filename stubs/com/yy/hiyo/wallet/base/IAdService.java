// Stand-in for the app's ad service: banner ads loaded into a view and reward video ads.
package com.yy.hiyo.wallet.base;

import android.view.ViewGroup;

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine;
import com.yy.socialplatformbase.callback.IAdCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface IAdService {
    /** Reward result codes: the video was watched to its end, or closed before. */
    int REWARD_SUCCESS = 0;
    int REWARD_CLOSED = 1;

    void loadAd(int adId, ViewGroup container, IAdCallback callback);

    boolean isRewardAdReady(int localAdId);

    /**
     * Plays a loaded reward video: onPlayEnd when it was watched to its end, else onResult with the
     * code and message.
     */
    void showRewardAd(int localAdId, String gid, Function2<Integer, String, Unit> onResult,
                      Function3<Integer, String, AppNotifyGameDefine, Unit> onPlayEnd);

    /** Loads the reward video, then plays it as showRewardAd does; a load failure goes to onResult. */
    void loadRewardAd(int localAdId, String gid, Function2<Integer, String, Unit> onResult,
                      Function3<Integer, String, AppNotifyGameDefine, Unit> onPlayEnd);
}

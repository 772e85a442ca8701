/*
 * Shows a coin game's result on top of the base result pager. Each outcome loads its result art
 * with a callback of its own. Win and lose also post a background loader to the main thread, and a
 * win then posts a blink runnable, so on a win the loader is queued before the blink. The coin
 * result loads the pool animation into the coin view and passes a formatted coins label to its
 * callback. The exit animation runs its slide-and-fade runnable at once on the calling thread.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.hago.SVGAImageView;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.GameResultResources;
import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultCallbacks;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.coins.GameCoinResult;

/**
 * The gold game page: the coins fly into a pool that lights the winner's panel, and a win
 * blinks a mask over the page.
 */
public class GameResultPagerNew extends GameResultPager {
    View maskView;
    SVGAImageView resultBgViewNew;
    SVGAImageView coinPoolSvga;
    boolean poolStepDone;
    ResultCoinPanel winnerPanel;
    ResultCoinPanel loserPanel;

    public GameResultPagerNew(Context context, GameResultCallbacks callbacks) {
        super(context, callbacks);
        maskView = root.findViewById(R.id.maskView);
        // These fields hold the base pager's own view objects under new names; no new views are
        // created.
        resultBgViewNew = resultBgView;
        coinPoolSvga = coinSvga;
        winnerPanel = root.findViewById(R.id.winnerPanel);
        loserPanel = root.findViewById(R.id.loserPanel);
    }

    @Override
    public void showGameResult(GameDef.GameResult result, boolean showBg, int times) {
        this.result = result;
        if (result == GameDef.GameResult.WIN) {
            loadResult(result, new PortWinCallback(this));
            YYTaskExecutor.postToMainThread(new NewWinResultBgLoader(this, showBg, times));
            YYTaskExecutor.postToMainThread(new BlinkFadeRunnable(this));
        } else if (result == GameDef.GameResult.LOSE) {
            loadResult(result, new PortLoseCallback(this));
            YYTaskExecutor.postToMainThread(new NewLostResultBgLoader(this, showBg, times));
        } else {
            loadResult(result, new PortTieCallback(this));
        }
    }

    @Override
    public void showCoinResult(String gameId, GameCoinResult result) {
        // The coins label is formatted from result.coins now, before the animation has loaded, and
        // the finished text is what the callback receives.
        DyResLoader.INSTANCE.loadSvga(coinPoolSvga, GameResultResources.coinPool,
                new CoinPoolSvgaCallback(this, context.getString(R.string.game_result_coins, result.coins)));
    }

    @Override
    public void playExitAnimation() {
        new NewPanelSlideFadeRunnable(this).run();
    }
}

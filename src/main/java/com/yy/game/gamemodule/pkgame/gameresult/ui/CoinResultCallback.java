/*
 * Starts the coin SVGA on the pager's coinSvga once it has loaded, plays the "coinEnterPool" sound
 * and attaches a per-frame listener. The listener and pager.coinAnimating work as a one-shot gate.
 * onFinished clears the flag, and the first step at frame 56 sets it again before calling
 * showCoinText and showCoinFly. Later steps at frame 56 are ignored until the flag is cleared
 * again. If coinSvga is null nothing happens, not even the sound.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.hago.SVGACallback;
import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.logger.MLog;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.hiyo.game.coins.GameCoinResult;
import com.yy.hiyo.game.service.IGameAudioService;

class CoinResultCallback implements ISvgaLoadCallback {
    final GameResultPager pager;
    final String coinText;
    final GameCoinResult coinResult;

    CoinResultCallback(GameResultPager pager, String coinText, GameCoinResult gameCoinResult) {
        this.pager = pager;
        this.coinText = coinText;
        this.coinResult = gameCoinResult;
    }

    @Override
    public void onFinished(SVGAVideoEntity svgaVideoEntity) {
        if (pager.coinSvga != null) {
            pager.coinSvga.startAnimation();
            // The flag must be false here, or the frame-56 check in the listener would never pass
            // for this play.
            pager.coinAnimating = false;
            ServiceManagerProxy.getServiceManager().getService(IGameAudioService.class).play("coinEnterPool");
            MLog.info("GameResultLandPager", "showCoinResult start svga");
            pager.coinSvga.setCallback(new SVGACallback() {
                public void onPause() {
                }

                public void onFinished() {
                }

                public void onRepeat() {
                }

                public void onStep(int frame, double percentage) {
                    // Show the coin text and fly animation once, when frame 56 is reached
                    if (frame == 56 && !pager.coinAnimating) {
                        pager.coinAnimating = true;
                        pager.showCoinText(coinText);
                        pager.showCoinFly(coinResult);
                    }
                }
            });
        }
    }

    /**
     * A failed load is ignored, so no sound, coin text or fly animation is shown.
     */
    @Override
    public void onFailed(Exception e) {
    }
}

/*
 * Reacts to the coin-pool SVGA finishing its load by starting it, playing the "coinEnterPool"
 * sound and attaching a frame listener. When playback reaches frame 56, the listener binds the
 * pool type to the winner panel, activates that panel and deactivates the loser panel. The pager's
 * poolStepDone flag is shared with the listener so the panels switch once per playback start.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.hago.SVGACallback;
import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.hiyo.game.service.IGameAudioService;

class CoinPoolSvgaCallback implements ISvgaLoadCallback {
    final GameResultPagerNew pager;
    final String poolType;

    CoinPoolSvgaCallback(GameResultPagerNew pager, String poolType) {
        this.pager = pager;
        this.poolType = poolType;
    }

    @Override
    public void onFinished(SVGAVideoEntity videoItem) {
        if (pager.coinPoolSvga != null) {
            pager.coinPoolSvga.startAnimation();
            ServiceManagerProxy.getServiceManager().getService(IGameAudioService.class)
                .play("coinEnterPool");
            // Cleared before the listener is attached, so a new playback can switch the panels
            // again even if an earlier one already set the flag.
            pager.poolStepDone = false;
            pager.coinPoolSvga.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int frame, double percentage) {
                    // At frame 56 the coins reach the pool; switch panels only once
                    if (frame == 56 && !pager.poolStepDone) {
                        pager.poolStepDone = true;
                        pager.winnerPanel.bindCoinType(poolType);
                        pager.winnerPanel.setActive(true);
                        pager.loserPanel.setActive(false);
                    }
                }
            });
        }
    }

    @Override
    public void onFailed(Exception e) {

    }
}

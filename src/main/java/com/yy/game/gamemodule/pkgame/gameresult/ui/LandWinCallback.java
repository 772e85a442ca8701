/*
 * Starts svgaResult once the win result animation has loaded, and does nothing if that view is
 * null. On failure it posts a LandWinImageTask through YYTaskExecutor.postToMainThread. That task
 * shows the static win image in resultImage instead and logs the exception it was given.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

/**
 * Win result callback; like the tie one, it checks svgaResult first.
 */
class LandWinCallback implements ISvgaLoadCallback {
    final GameResultLandPager pager;

    LandWinCallback(GameResultLandPager pager) {
        this.pager = pager;
    }

    @Override
    public void onFinished(SVGAVideoEntity svgaVideoEntity) {
        if (pager.svgaResult == null) {
            return;
        }
        MLog.info("GameResultLandPager", "updateResultBG onFinished");
        pager.svgaResult.startAnimation();
    }

    @Override
    public void onFailed(Exception e) {
        YYTaskExecutor.postToMainThread(new LandWinImageTask(this, e));
    }
}

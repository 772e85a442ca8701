/*
 * Starts svgaResult once the lose result animation has loaded, and returns early if that view is
 * null. On failure it posts a LandLoseImageTask through YYTaskExecutor.postToMainThread. That task
 * shows the static lose image in resultImage instead and logs the error.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

/**
 * Lose result callback; like the tie one, it checks svgaResult first.
 */
class LandLoseCallback implements ISvgaLoadCallback {
    final GameResultLandPager pager;

    LandLoseCallback(GameResultLandPager pager) {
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
        YYTaskExecutor.postToMainThread(new LandLoseImageTask(this, e));
    }
}

/*
 * Starts the pager's svgaResult animation once its SVGA has loaded, and returns early if that view
 * is null. On a failed load it builds a FallbackImageTask from this callback and the error, and
 * hands it to YYTaskExecutor.postToMainThread.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

class LandBgCallback implements ISvgaLoadCallback {
    final GameResultLandPager pager;

    LandBgCallback(GameResultLandPager pager) {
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
        YYTaskExecutor.postToMainThread(new FallbackImageTask(this, e));
    }
}

/*
 * Starts resultSvga once the lose result animation has loaded, and returns if that view is null.
 * On failure it posts a PortLoseImageTask through YYTaskExecutor.postToMainThread. That task shows
 * the static lose image in resultImage and logs the exception.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

/**
 * Lose result callback; like the tie one, it checks resultSvga first.
 */
class PortLoseCallback implements ISvgaLoadCallback {
    final GameResultPager pager;

    PortLoseCallback(GameResultPager pager) {
        this.pager = pager;
    }

    @Override
    public void onFinished(SVGAVideoEntity svgaVideoEntity) {
        if (pager.resultSvga == null) {
            return;
        }
        MLog.info("GameResultLandPager", "updateResultBG onFinished");
        pager.resultSvga.startAnimation();
    }

    @Override
    public void onFailed(Exception e) {
        YYTaskExecutor.postToMainThread(new PortLoseImageTask(this, e));
    }
}

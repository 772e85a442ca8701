/*
 * Starts resultSvga once the tie result animation has loaded, and skips it when the view is null.
 * If loading fails, it posts a PortTieImageTask through YYTaskExecutor.postToMainThread. That task
 * shows the static tie image in resultImage and logs the error.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

/**
 * Tie result callback; it checks resultSvga first.
 */
class PortTieCallback implements ISvgaLoadCallback {
    final GameResultPager pager;

    PortTieCallback(GameResultPager pager) {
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
        YYTaskExecutor.postToMainThread(new PortTieImageTask(this, e));
    }
}

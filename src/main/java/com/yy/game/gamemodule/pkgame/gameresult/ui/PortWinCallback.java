/*
 * Starts resultSvga once the win result animation has loaded, and returns if that view is null. On
 * failure it posts a PortWinImageTask through YYTaskExecutor.postToMainThread. That task shows the
 * static win image in resultImage instead and logs the error.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

/**
 * Win result callback; like the tie one, it checks resultSvga first.
 */
class PortWinCallback implements ISvgaLoadCallback {
    final GameResultPager pager;

    PortWinCallback(GameResultPager pager) {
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
        YYTaskExecutor.postToMainThread(new PortWinImageTask(this, e));
    }
}

/*
 * Fallback after the portrait win animation fails to load. It makes the pager's resultImage
 * visible, loads R.drawable.game_win into it and logs the error. It reaches the pager through the
 * owning callback and returns early when resultImage is null.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

class PortWinImageTask extends YYTaskExecutor.RunnableEx {
    final PortWinCallback owner;
    final Exception error;

    PortWinImageTask(PortWinCallback owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.pager.resultImage == null) {
            return;
        }
        owner.pager.resultImage.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(owner.pager.resultImage, R.drawable.game_win);
        MLog.error("GameResultLandPager", error);
    }
}

/*
 * Fallback after the portrait lose animation fails to load. It makes the pager's resultImage
 * visible, loads R.drawable.game_lose into it and logs the error. It reads the pager through the
 * owning callback and does nothing if resultImage is null.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

class PortLoseImageTask extends YYTaskExecutor.RunnableEx {
    final PortLoseCallback owner;
    final Exception error;

    PortLoseImageTask(PortLoseCallback owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.pager.resultImage == null) {
            return;
        }
        owner.pager.resultImage.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(owner.pager.resultImage, R.drawable.game_lose);
        MLog.error("GameResultLandPager", error);
    }
}

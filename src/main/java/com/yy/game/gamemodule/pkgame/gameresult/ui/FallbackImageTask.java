package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

/**
 * Main-thread fallback for a failed landscape tie animation: shows the static tie image.
 */
class FallbackImageTask extends YYTaskExecutor.RunnableEx {
    final LandBgCallback owner;
    final Exception error;

    FallbackImageTask(LandBgCallback owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.pager.resultImage == null) {
            return;
        }
        owner.pager.resultImage.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(owner.pager.resultImage, R.drawable.game_tie);
        MLog.error("GameResultLandPager", error);
    }
}

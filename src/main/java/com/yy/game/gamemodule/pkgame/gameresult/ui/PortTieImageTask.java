/*
 * Fallback after the tie animation fails to load. It makes the pager's resultImage visible, loads
 * R.drawable.game_tie into it and logs the error. The pager is reached through the owning
 * callback, and the task stops if resultImage is null.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;

class PortTieImageTask extends YYTaskExecutor.RunnableEx {
    final PortTieCallback owner;
    final Exception error;

    PortTieImageTask(PortTieCallback owner, Exception error) {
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

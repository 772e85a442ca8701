/*
 * Shows a 2v2 result in the base pager's layout: each outcome gets its own result callback, and
 * win and lose also post a background task to the main thread. The close button is routed to a
 * click listener, and runIfPending guards that close path so the slide-out runs at most once for
 * each page.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;
import android.view.View;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultCallbacks;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultUi;
import com.yy.hiyo.game.base.bean.GameDef;

/**
 * The 2v2 page: the close button slides the result out before it dismisses.
 */
public class ResultPage2V2 extends GameResultPager {
    final View contentView;
    final View sliderView;
    final GameResultUi resultUi = this;
    private boolean slidOut;

    public ResultPage2V2(Context context, GameResultCallbacks callbacks) {
        super(context, callbacks);
        contentView = root;
        sliderView = resultPanel;
        root.findViewById(R.id.closeButton).setOnClickListener(new ResultCloseClickListener(this));
    }

    @Override
    public void showGameResult(GameDef.GameResult result, boolean showBg, int times) {
        this.result = result;
        if (result == GameDef.GameResult.WIN) {
            loadResult(result, new PortWinCallback(this));
            YYTaskExecutor.postToMainThread(new ResultWinBgTask(this, showBg, times));
        } else if (result == GameDef.GameResult.LOSE) {
            loadResult(result, new PortLoseCallback(this));
            YYTaskExecutor.postToMainThread(new ResultLoseBgTask(this, showBg, times));
        } else {
            loadResult(result, new PortTieCallback(this));
        }
    }

    /**
     * Slides the result out first and runs the task when the slide ends; false once it has slid.
     */
    static boolean runIfPending(ResultPage2V2 page, Runnable task) {
        if (page.slidOut) {
            return false;
        }
        // Set before the animation and the delay, so a second tap inside the 300 ms finds it set,
        // returns false and queues nothing. For example, two quick taps run the slide once and the
        // task once.
        page.slidOut = true;
        new ResultSlideOutAnimTask(page).run();
        YYTaskExecutor.postToMainThread(task, 300);
        return true;
    }
}

/*
 * Shows a landscape game result on the portrait page's layout and views. Win and lose results get
 * landscape load callbacks and a background runnable posted to the main thread, while a tie gets
 * only its callback. The play again click goes to a landscape listener instead of the base
 * restart. requestMatchAgain holds a restart back while the result animation runs, then releases
 * it.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;

import com.opensource.svgaplayer.hago.SVGAImageView;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultCallbacks;
import com.yy.hiyo.game.base.bean.GameDef;

/**
 * The landscape page. Play again waits for a running result animation to end before it
 * restarts.
 */
public class GameResultLandPager extends GameResultPager {
    SVGAImageView svgaResult;
    SVGAImageView svgaBg;
    boolean playAgain;
    final GameResultCallbacks controller;

    public GameResultLandPager(Context context, GameResultCallbacks callbacks) {
        super(context, callbacks);
        controller = callbacks;
        svgaResult = resultSvga;
        svgaBg = bgSvga;
        // setOnClickListener replaces the listener the base constructor set, so a click no longer
        // calls callbacks.restart() directly.
        inviteButton.setOnClickListener(new LandPlayAgainListener(this));
    }

    @Override
    public void showGameResult(GameDef.GameResult result, boolean showBg, int times) {
        this.result = result;
        if (result == GameDef.GameResult.WIN) {
            loadResult(result, new LandWinCallback(this));
            YYTaskExecutor.postToMainThread(new LandWinBgRunnable(this, showBg, times));
        } else if (result == GameDef.GameResult.LOSE) {
            loadResult(result, new LandLoseCallback(this));
            YYTaskExecutor.postToMainThread(new LandLoseBgRunnable(this, showBg, times));
        } else {
            loadResult(result, new LandBgCallback(this));
        }
    }

    @Override
    public void updateInviteStatus(GameDef.PKGameInviteStatus status) {
        super.updateInviteStatus(status);
        // Runs after the base update, so the button text and enabled state are already set when
        // the flag changes.
        playAgain = status == GameDef.PKGameInviteStatus.PLAY_AGAIN;
    }

    /**
     * Takes the restart while the result animation plays and runs it when the animation ends.
     */
    boolean requestMatchAgain(Runnable restart) {
        // A false return tells the caller to restart at once, either because there is no result
        // view or because its animation has finished.
        if (svgaResult == null || !svgaResult.isAnimating) {
            return false;
        }
        // Polls every 100 ms by calling itself again. Each check either schedules one more poll
        // or, once the animation has stopped, runs the restart exactly once.
        YYTaskExecutor.postToMainThread(() -> {
            if (!requestMatchAgain(restart)) {
                restart.run();
            }
        }, 100);
        return true;
    }
}

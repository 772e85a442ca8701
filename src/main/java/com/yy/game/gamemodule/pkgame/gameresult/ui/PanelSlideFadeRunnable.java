/*
 * When run, moves the pager's result panel down by the anchor view's height and fades it to 30%
 * alpha. Both changes run together in a single 300 ms set.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.yy.base.utils.ResolutionUtils;

class PanelSlideFadeRunnable implements Runnable {
    final GameResultPager pager;


    PanelSlideFadeRunnable(GameResultPager pager) {
        this.pager = pager;
    }

    @Override public void run() {
        int anchorHeight;
        // The height is 0 before the anchor is laid out, so 40dp converted to pixels stands in for
        // it.
        if (pager.anchorView.getHeight() > 0) {
            anchorHeight = pager.anchorView.getHeight();
        } else {
            anchorHeight = ResolutionUtils.dip2Px(40f);
        }

        ObjectAnimator 移动 = ObjectAnimator
            .ofFloat(pager.resultPanel, "translationY", 0f,
                anchorHeight);
        ObjectAnimator 渐隐 = ObjectAnimator
            .ofFloat(pager.resultPanel, "alpha",1f, 0.3f);


        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300);
        animSet.playTogether(移动, 渐隐);
        // Redraws the panel on every frame of the translation so each step of the movement is
        // painted.
        移动.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                pager.resultPanel.invalidate();
            }
        });
        animSet.start();

    }
}

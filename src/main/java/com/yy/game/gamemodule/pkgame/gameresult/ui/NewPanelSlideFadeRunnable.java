/*
 * When run, slides the pager's result panel down by the anchor view's height while fading it to
 * 30% alpha. Both animations play together in one 300 ms set.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.yy.base.utils.ResolutionUtils;

class NewPanelSlideFadeRunnable implements Runnable {
    final GameResultPagerNew pager;


    NewPanelSlideFadeRunnable(GameResultPagerNew pager) {
        this.pager = pager;
    }

    @Override public void run() {
        int anchorHeight;
        // A height of 0 means the anchor has not been laid out yet, so 40dp converted to pixels is
        // used instead.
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
        // Invalidates the panel on each frame of the translation so it is redrawn at every step.
        移动.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                pager.resultPanel.invalidate();
            }
        });
        animSet.start();

    }
}

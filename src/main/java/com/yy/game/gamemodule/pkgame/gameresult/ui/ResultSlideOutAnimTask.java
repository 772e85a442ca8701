/*
 * Slides the page's sliderView down by the content view's height while fading it from full to 0.3
 * alpha, both together over 300 ms.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.yy.base.utils.ResolutionUtils;

class ResultSlideOutAnimTask implements Runnable {
    final ResultPage2V2 page;

    ResultSlideOutAnimTask(ResultPage2V2 resultPage2V2) {
        page = resultPage2V2;
    }

    @Override
    public void run() {
        int distance;
        // A height that is not positive, such as 0 before layout, is replaced by a fixed 40 dp
        // distance.
        if (page.contentView.getHeight() > 0) {
            distance = page.contentView.getHeight();
        } else {
            distance = ResolutionUtils.dip2Px(40F);
        }
        ObjectAnimator position = ObjectAnimator.ofFloat(page.sliderView, "translationY", 0.0F, distance);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(page.sliderView, "alpha", 1.0F, 0.3F);
        AnimatorSet animator = new AnimatorSet();
        animator.setDuration(300L);
        animator.playTogether(position, alpha);
        // The listener is added before start, so sliderView is redrawn on every frame of the
        // slide.
        position.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                page.sliderView.invalidate();
            }
        });
        animator.start();
    }
}

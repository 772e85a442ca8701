/*
 * Runs a two-stage animation on the pager's mask view. A 500 ms scale-in makes the mask visible,
 * and its end listener starts a 4000 ms fade that sets the mask to GONE when it finishes.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class BlinkFadeRunnable implements Runnable {
    final GameResultPagerNew pager;


    BlinkFadeRunnable(GameResultPagerNew pager) {
        this.pager = pager;
    }

    @Override public void run() {
        AlphaAnimation fadeAnimation = new AlphaAnimation(1f, 0f);
        // Scales both axes from 0 to full size; the last two arguments are absolute pixel pivots,
        // so the mask grows from near its top-left corner.
        ScaleAnimation blinkAnimation = new ScaleAnimation(0, 1f, 0, 1f,
            1f, 1f);
        fadeAnimation.setDuration(4000);
        // fillAfter holds the mask at alpha 0 until the end listener hides it, so it never snaps
        // back to opaque in between.
        fadeAnimation.setFillAfter(true);
        blinkAnimation.setDuration(500);
        blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                pager.maskView.setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationEnd(Animation animation) {
                pager.maskView.startAnimation(fadeAnimation);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                pager.maskView.setVisibility(View.GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });


        pager.maskView.startAnimation(blinkAnimation);

    }
}

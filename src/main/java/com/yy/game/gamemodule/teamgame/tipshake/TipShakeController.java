/*
 * Draws attention to a tip with a looping animation on the main thread. show() makes the tip and a
 * second view visible and posts shakeRunnable. The runnable sways tipView sideways for 800 ms;
 * when that ends, container's scale pulses to 1.3 and back over 500 ms. The runnable then re-posts
 * itself, looping every 2000 ms until hide() removes it. Both animators are built lazily on the
 * first run and reused after that.
 */
package com.yy.game.gamemodule.teamgame.tipshake;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.LanguageUtils;
import com.yy.base.utils.ResolutionUtils;

public class TipShakeController{
    private boolean visible =  false;
    ObjectAnimator shakeAnimator;
    AnimatorSet scaleSet;
    View container;
    private View hiddenView;
    View tipView;

    public TipShakeController(View container, View hiddenView, View tipView) {
        this.container = container;
        this.hiddenView = hiddenView;
        this.tipView = tipView;
    }

    /**
     * show() and every run of the loop require all three views; if any is null, nothing becomes
     * visible and nothing animates.
     */
    final boolean isReady(){
        return container != null && tipView != null && hiddenView != null;
    }

    public void show(){
        if(!isReady()){
            return;
        }
        tipView.setVisibility(View.VISIBLE);
        hiddenView.setVisibility(View.VISIBLE);
        // A shake already queued goes first, so a second show keeps one loop; the runnable never
        // reads visible.
        YYTaskExecutor.removeRunnableFromMainThread(shakeRunnable);
        YYTaskExecutor.postToMainThread(shakeRunnable);
        visible = true;
    }

    /**
     * Only the pending repeat is removed, so a sway or pulse that is already running is not
     * cancelled here and finishes on its own.
     */
    public void hide(){
        YYTaskExecutor.removeRunnableFromMainThread(shakeRunnable);
        tipView.setVisibility(View.GONE);
        hiddenView.setVisibility(View.GONE);
        visible = false;
    }

    private Runnable shakeRunnable = new Runnable(){
        @Override
        public void run() {
            if(!isReady()){
                return;
            }
            // Offsets are 5, -15 and back to 5 dp, mirrored in right-to-left layouts so the sway
            // moves toward the start edge. The direction is fixed when the animator is first
            // built.
            if (shakeAnimator == null) {
                if (LanguageUtils.isLtr()) {
                    shakeAnimator = ObjectAnimator.ofFloat(tipView, "translationX",
                            ResolutionUtils.dip2Px(5), -ResolutionUtils.dip2Px(15), ResolutionUtils.dip2Px(5));
                } else {
                    shakeAnimator = ObjectAnimator.ofFloat(tipView, "translationX",
                            -ResolutionUtils.dip2Px(5), ResolutionUtils.dip2Px(15), -ResolutionUtils.dip2Px(5));
                }
                shakeAnimator.setInterpolator(new LinearInterpolator());
                shakeAnimator.setDuration(800);
                shakeAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The pulse set is built on the first sway end and reused, so every cycle
                        // pulses the same container.
                        if (scaleSet == null) {
                            ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(container, "scaleX", 1.0f, 1.3f, 1.0f);
                            ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(container, "scaleY", 1.0f, 1.3f, 1.0f);
                            scaleSet = new AnimatorSet();
                            scaleSet.playTogether(scaleAnimatorX, scaleAnimatorY);
                            scaleSet.setInterpolator(new LinearInterpolator());
                            scaleSet.setDuration(500);
                        }

                        scaleSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            shakeAnimator.start();
            // The delay is counted from when the sway starts, so each 2000 ms cycle is 800 ms of
            // sway, 500 ms of pulse and about 700 ms of rest.
            YYTaskExecutor.postToMainThread(this, 2000);
        }
    };


}

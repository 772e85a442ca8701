/*
 * Gives a view press feedback. Touching it shrinks it to 90% of its size, and lifting or
 * cancelling scales it back, each over 200 ms with an accelerate-decelerate curve. One anonymous
 * touch listener owns two lazily built animator sets. Before starting one set it cancels the
 * other, so the two never drive the scale at the same time.
 */
package com.yy.game.gamemodule.simplegame.single.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ScaleTouchHelper {
    /**
     * A null view is ignored; otherwise any touch listener already set on the view is replaced.
     */
    public static void bindScaleTouch(View view) {
        if(view != null)
            view.setOnTouchListener(new View.OnTouchListener() {

                // Built on the first press and reused for every later press, so its animators stay
                // bound to the view passed on that first call.
                private AnimatorSet pressSet;

                public void shrink(View view) {
                    if (view != null){
                        if (pressSet == null) {
                            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.f, .9f);
                            scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.f, .9f);
                            scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                            pressSet = new AnimatorSet();
                            pressSet.playTogether(scaleX, scaleY);
                            pressSet.setDuration(200L);
                        }
                        // Restarting an already built set replays it from scale 1.0 to 0.9.
                        pressSet.start();
                    }

                }

                public void cancelShrink() {
                    if (pressSet != null){
                        pressSet.cancel();
                    }
                }
                // Follows the same lazy, reused pattern as pressSet, animating from 0.9 back to
                // 1.0.
                private AnimatorSet releaseSet;
                public void grow(View view) {
                    if (view != null){
                        if (releaseSet == null) {
                            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, .9f, 1.f);
                            scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, .9f, 1.f);
                            scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                            releaseSet = new AnimatorSet();
                            releaseSet.playTogether(scaleX, scaleY);
                            releaseSet.setDuration(200L);
                        }
                        releaseSet.start();
                    }

                }
                public void cancelGrow() {
                    if (releaseSet != null){
                        releaseSet.cancel();
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Other actions, such as moves, leave the current animation running.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: // 按下
                            // Stops a release still in progress so it cannot fight the shrink.
                            cancelGrow();
                            shrink(v);
                            break;
                        case MotionEvent.ACTION_UP:// 弹起
                        case MotionEvent.ACTION_CANCEL:
                            cancelShrink();
                            grow(v);
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the view's own click and
                    // press handling still runs.
                    return false;
                }
            });
    }
}

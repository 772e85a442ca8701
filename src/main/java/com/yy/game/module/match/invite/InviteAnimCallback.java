/*
 * Plays the invite animation once its SVGA data has loaded, and reveals and animates the game icon
 * partway through. When playback ends, or when loading fails, it marks the view finished, hides
 * the loading view and calls the listener's show(). It works directly on MatchInviteView's fields,
 * so success and failure leave the view in the same end state.
 */
package com.yy.game.module.match.invite;

import android.view.View;

import com.opensource.svgaplayer.hago.SVGACallback;
import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;

class InviteAnimCallback implements ISvgaLoadCallback {
    final MatchInviteView view;

    InviteAnimCallback(MatchInviteView view) {
        this.view = view;
    }

    public void onFinished(SVGAVideoEntity videoItem) {
        this.view.svgaView.setCallback(new SVGACallback() {
            public void onPause() {
            }

            public void onFinished() {
                InviteAnimCallback.this.view.isAnimFinished = true;
                if (InviteAnimCallback.this.view.loadingView != null) {
                    InviteAnimCallback.this.view.loadingView.setVisibility(View.GONE);
                }
                if (InviteAnimCallback.this.view.listener != null) {
                    InviteAnimCallback.this.view.listener.show();
                }
            }

            public void onRepeat() {
            }

            // The game icon appears at frame 30 of the animation.
            public void onStep(int frame, double per) {
                if (frame == 30 && InviteAnimCallback.this.view.iconView != null) {
                    InviteAnimCallback.this.view.iconView.setVisibility(View.VISIBLE);
                    InviteAnimCallback.this.view.playIconAnim(InviteAnimCallback.this.view.iconView);
                }
            }
        });
        // The callback is set before playback starts, so no step or finish event can be missed.
        this.view.svgaView.startAnimation();
    }

    /**
     * On a load failure the animation is skipped and the finish steps run at once.
     */
    public void onFailed(Exception e) {
        this.view.isAnimFinished = true;
        if (this.view.loadingView != null) {
            this.view.loadingView.setVisibility(View.GONE);
        }
        if (this.view.listener != null) {
            this.view.listener.show();
        }
    }
}

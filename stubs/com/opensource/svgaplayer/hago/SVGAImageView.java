// Stand-in for the SVGA player's view (the renderer is not rebuilt): steps through the frames of its animation on the main thread.
package com.opensource.svgaplayer.hago;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    public boolean isAnimating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        isAnimating = true;
        // The real SVGA player steps frames over time with an animator. Here every onStep and
        // onFinished runs at once inside a single posted task.
        new Handler(Looper.getMainLooper()).post(() -> {
            int frames = videoItem.getFrames();
            for (int frame = 0; frame < frames && callback != null; frame++) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
            isAnimating = false;
            if (callback != null) {
                callback.onFinished();
            }
        });
    }
}

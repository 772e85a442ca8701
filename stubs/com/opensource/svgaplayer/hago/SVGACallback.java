// Stand-in for the SVGA player's playback callback.
package com.opensource.svgaplayer.hago;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}

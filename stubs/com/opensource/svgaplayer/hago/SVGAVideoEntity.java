// Stand-in for the SVGA player's parsed animation: only its frame count.
package com.opensource.svgaplayer.hago;

public class SVGAVideoEntity {
    private final int frames;

    public SVGAVideoEntity(int frames) {
        this.frames = frames;
    }

    public int getFrames() {
        return frames;
    }
}

// Stand-in for the SVGA player's drawable (the renderer is not rebuilt): a plain shape that keeps its animation.
package com.opensource.svgaplayer.hago;

import android.graphics.drawable.ColorDrawable;

public class SVGADrawable extends ColorDrawable {
    public final SVGAVideoEntity videoItem;
    public final SVGADynamicEntity dynamicItem;

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        super(0x33FFFFFF);
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }
}

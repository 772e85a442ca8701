// Stand-in for the dynamic resource loader: gives the view an animation of the resource's frame count, or fails for a missing or empty one.
package com.yy.hiyo.dyres.api;

import com.opensource.svgaplayer.hago.SVGAImageView;
import com.opensource.svgaplayer.hago.SVGAVideoEntity;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.hiyo.dyres.inner.DResource;

public class DyResLoader {
    public static final DyResLoader INSTANCE = new DyResLoader();

    public void loadSvga(SVGAImageView view, DResource resource, ISvgaLoadCallback callback) {
        if (resource == null || resource.frames <= 0) {
            callback.onFailed(new IllegalArgumentException("no animation: " + (resource == null ? null : resource.name)));
            return;
        }
        SVGAVideoEntity entity = new SVGAVideoEntity(resource.frames);
        view.setVideoItem(entity);
        callback.onFinished(entity);
    }

    /** The resource's file when it is on the device. */
    public static void getResFilePath(DResource resource, IDRCallback callback) {
        java.io.File file = new java.io.File(new java.io.File(com.yy.base.env.RuntimeContext.sApplicationContext.getFilesDir(), "dyres"), resource.name);
        if (file.isFile()) {
            callback.onSucceed(file.getPath());
        } else {
            callback.onFailed("no resource " + resource.name);
        }
    }
}

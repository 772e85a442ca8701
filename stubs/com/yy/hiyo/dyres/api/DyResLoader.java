// Stand-in for the dynamic resource loader: answers with the resource's file when it is on the device; gives a view an
// animation of the resource's frame count, or fails for a missing or empty one.
package com.yy.hiyo.dyres.api;

import com.yy.base.env.RuntimeContext;
import com.yy.hiyo.dyres.inner.DResource;

import java.io.File;

public class DyResLoader {
    public static void getResFilePath(DResource resource, IDRCallback callback) {
        File file = new File(new File(RuntimeContext.sApplicationContext.getFilesDir(), "dyres"), resource.name);
        if (file.isFile()) {
            callback.onSucceed(file.getPath());
        } else {
            callback.onFailed("no resource " + resource.name);
        }
    }

    public static final DyResLoader INSTANCE = new DyResLoader();

    /** Gives the view an animation of the resource's frame count, or fails for one without frames. */
    public void loadSvga(com.opensource.svgaplayer.hago.SVGAImageView view, DResource resource,
                         com.yy.framework.core.ui.svga.ISvgaLoadCallback callback) {
        if (resource == null || resource.frames <= 0) {
            callback.onFailed(new IllegalArgumentException("no animation: " + (resource == null ? null : resource.name)));
            return;
        }
        com.opensource.svgaplayer.hago.SVGAVideoEntity entity = new com.opensource.svgaplayer.hago.SVGAVideoEntity(resource.frames);
        view.setVideoItem(entity);
        callback.onFinished(entity);
    }
}

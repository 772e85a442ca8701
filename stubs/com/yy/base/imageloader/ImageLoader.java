// Stand-in for the app's image loader: local resources are set at once; a url is kept as the view's tag (no download).
package com.yy.base.imageloader;

import android.widget.ImageView;

public class ImageLoader {
    public static void loadImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void loadImage(ImageView view, String url) {
        view.setTag(url);
    }
}

// Stand-in for the app's image loader: decodes a local image file into the view.
package com.yy.base.imageloader;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageLoader {
    public static void loadImage(ImageView view, String path) {
        view.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}

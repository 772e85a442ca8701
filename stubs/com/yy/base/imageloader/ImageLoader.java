// Stand-in for the app's image loader: decodes a local image file into a bitmap.
package com.yy.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageLoader {
    public static void loadBitmap(Context context, String url, BitmapLoadListener listener) {
        Bitmap bitmap = url != null && new File(url).isFile() ? BitmapFactory.decodeFile(url) : null;
        if (bitmap == null) {
            listener.onLoadFailed(new FileNotFoundException("no image at " + url));
        } else {
            listener.onResourceReady(bitmap);
        }
    }

    public interface BitmapLoadListener {
        void onLoadFailed(Exception e);

        void onResourceReady(Bitmap bitmap);
    }
}

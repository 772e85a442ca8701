// Stand-in for the app's image loader: decodes a local image file, or fetches an image URL with okhttp.
package com.yy.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface BitmapLoadListener {
        void onLoadFailed(Exception e);

        void onResourceReady(Bitmap bitmap);
    }

    public static void loadBitmap(Context context, String url, BitmapLoadListener listener) {
        if (url != null && new File(url).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            if (bitmap == null) {
                listener.onLoadFailed(new IOException("no image at " + url));
            } else {
                listener.onResourceReady(bitmap);
            }
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onLoadFailed(new IOException("no image at " + url, e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onLoadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] data = response.body().bytes();
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
                if (bitmap == null) {
                    listener.onLoadFailed(new IOException("no image at " + url));
                } else {
                    listener.onResourceReady(bitmap);
                }
            }
        });
    }

    public static void loadImage(android.widget.ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * Fetches the url and shows it in the view on the main thread; a local file path is decoded at
     * once; no url keeps what the view shows.
     */
    public static void loadImage(android.widget.ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (url.startsWith("/")) {
            view.setImageBitmap(BitmapFactory.decodeFile(url));
            return;
        }
        loadBitmap(view.getContext(), url, new BitmapLoadListener() {
            @Override
            public void onLoadFailed(Exception e) {
            }

            @Override
            public void onResourceReady(Bitmap bitmap) {
                view.post(() -> view.setImageBitmap(bitmap));
            }
        });
    }
}

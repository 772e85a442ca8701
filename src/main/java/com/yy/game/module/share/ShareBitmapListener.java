/*
 * Completes a picture share once the share image has loaded. On failure it logs the error and
 * reports it to the callback. On success it hands the bitmap, content and game code to
 * ShareHelper.shareBitmap, then builds image share data from the returned URL and the title and
 * sends it for the stored share type. Every share parameter is captured at construction because
 * loading finishes later.
 */
package com.yy.game.module.share;

import android.graphics.Bitmap;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.socialplatformbase.callback.IShareCallBack;
import com.yy.socialplatformbase.data.ShareData;

class ShareBitmapListener implements ImageLoader.BitmapLoadListener {
    final ShareHelper helper;
    final IShareCallBack callback;
    final String content;
    final int gameCode;
    final String imagePath;
    final boolean isTeam;
    final boolean isHost;
    final boolean isSelf;
    final String title;
    final int shareType;

    ShareBitmapListener(ShareHelper helper, IShareCallBack callback, String content, int gameCode, String imagePath, boolean isTeam, boolean isHost, boolean isSelf, String title, int shareType) {
        this.helper = helper;
        this.callback = callback;
        this.content = content;
        this.gameCode = gameCode;
        this.imagePath = imagePath;
        this.isTeam = isTeam;
        this.isHost = isHost;
        this.isSelf = isSelf;
        this.title = title;
        this.shareType = shareType;
    }

    public void onLoadFailed(Exception e) {
        MLog.error("GameResultShareService", "share loadBitmap onLoadFailed e = " + e.getMessage());
        if (this.callback != null) {
            // The reported error carries only the load exception's message, and the first argument
            // is null.
            this.callback.onShareError(null, new RuntimeException("Load bitmap fail e = " + e.getMessage()));
        }
    }

    public void onResourceReady(Bitmap bitmap) {
        // The game code goes in as a string; the picture file comes from
        // ShareHelper.sharePictureFile applied to imagePath.
        this.helper.shareBitmap(bitmap, this.content, String.valueOf(this.gameCode), ShareHelper.sharePictureFile(this.helper, this.imagePath), this.isTeam, this.isHost, this.isSelf, new ShareHelper.ShareResultListener() {
            @Override
            public void onResult(String url) {
                ShareData data = ShareHelper.imageShareData(ShareBitmapListener.this.helper, url, ShareBitmapListener.this.title);
                ShareHelper.sendShare(ShareBitmapListener.this.helper, ShareBitmapListener.this.shareType, data, ShareBitmapListener.this.callback);
            }
        });
    }
}

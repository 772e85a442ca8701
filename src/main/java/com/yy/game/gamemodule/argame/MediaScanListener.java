package com.yy.game.gamemodule.argame;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.yy.base.logger.MLog;

/**
 * Logs where the media scanner put a video saved to the album.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Holds no state, so one instance serves every scan.
     */
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The uri is null when the scan failed.
        MLog.info("MediaScanListener", "scanned %s -> %s", path, uri);
    }
}

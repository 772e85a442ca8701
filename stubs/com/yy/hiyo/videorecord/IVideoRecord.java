// Stand-in for the camera recorder.
package com.yy.hiyo.videorecord;

import android.view.ViewGroup;

public interface IVideoRecord {
    interface ISnapShotCallback {
        void onScreenSnapshot(int result, String path);
    }

    interface ISaveCallback {
        void onSaved(boolean success, String path);
    }

    void initRecord(ViewGroup container, VideoRecordConfig config);

    void startRecord(String path, boolean mute, IRecordCallbackV2 callback);

    void finishRecord();

    int playEffect(String path);

    void takeSnapshot(VideoSnapShotParam param, ISnapShotCallback callback);

    void saveRecordSimple(String src, String dst, ISaveCallback callback);
}

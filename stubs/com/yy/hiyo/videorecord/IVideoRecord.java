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

    interface IAddEffectCallback {
        void onFail(int code);

        void onSuccess(int id);
    }

    android.view.SurfaceView getRecordSurfaceView();

    void addThinFace();

    void addBeauty();

    void removeBeauty();

    void removeThinFace();

    void playEffect(com.yy.hiyo.videorecord.bean.EffectConfig config, IAddEffectCallback callback);

    void removeEffect(int id);

    void pauseRecord();

    void resumeRecord();

    void exitRecord();

    void onPause();

    void onResume();

    void switchCamera();
}

// Stand-in for the recorder's recording callback.
package com.yy.hiyo.videorecord;

public interface IRecordCallbackV2 {
    void onRecordProgress(float seconds);

    void onRecordStart(boolean state);

    void onRecordEnd(String path);

    default void onRecordError(int code) {
    }
}

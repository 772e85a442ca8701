// Stand-in for the camera recorder (a device): writes a small file at each path it is given and calls back.
package com.yy.hiyo.videorecord;

import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DefaultVideoRecordService implements IVideoRecordService, IVideoRecord {
    private ViewGroup container;
    private String recordPath;
    private IRecordCallbackV2 recordCallback;
    private int nextEffectId = 1;

    @Override
    public IVideoRecord getVideoRecord() {
        return this;
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void initRecord(ViewGroup container, VideoRecordConfig config) {
        this.container = container;
    }

    @Override
    public void startRecord(String path, boolean mute, IRecordCallbackV2 callback) {
        recordPath = path;
        recordCallback = callback;
        callback.onRecordStart(true);
    }

    @Override
    public void finishRecord() {
        if (recordPath == null) {
            return;
        }
        String path = recordPath;
        IRecordCallbackV2 callback = recordCallback;
        recordPath = null;
        recordCallback = null;
        if (write(path)) {
            callback.onRecordEnd(path);
        } else {
            callback.onRecordError(-1);
        }
    }

    @Override
    public int playEffect(String path) {
        return new File(path).isFile() ? nextEffectId++ : -1;
    }

    @Override
    public void takeSnapshot(VideoSnapShotParam param, ISnapShotCallback callback) {
        boolean ok = write(param.path);
        if (callback != null) {
            callback.onScreenSnapshot(ok ? 0 : -1, param.path);
        }
    }

    @Override
    public void saveRecordSimple(String src, String dst, ISaveCallback callback) {
        boolean ok;
        try {
            Files.copy(new File(src).toPath(), new File(dst).toPath(), StandardCopyOption.REPLACE_EXISTING);
            ok = true;
        } catch (IOException e) {
            ok = false;
        }
        if (callback != null) {
            callback.onSaved(ok, dst);
        }
    }

    private static boolean write(String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

// Stand-in for the camera recorder (a device): writes a small file at each path it is given and calls back.
package com.yy.hiyo.videorecord;

import android.view.SurfaceView;
import android.view.ViewGroup;

import com.yy.hiyo.videorecord.bean.EffectConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Uses no camera or encoder: each recording or snapshot is a file of eight fixed bytes, effects
 * and face filters are only kept in sets, and progress comes from a one-second clock.
 */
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
        // A bare SurfaceView with no camera preview drawn on it.
        surfaceView = new SurfaceView(container.getContext());
        container.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void startRecord(String path, boolean mute, IRecordCallbackV2 callback) {
        if (recordPath != null) {
            callback.onRecordError(1);
            return;
        }
        recordPath = path;
        recordCallback = callback;
        callback.onRecordStart(true);
        startClock(callback);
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
        stopClock();
        if (write(path)) {
            callback.onRecordEnd(path);
        } else {
            callback.onRecordError(-1);
        }
    }

    @Override
    public int playEffect(String path) {
        // Only checks that the file exists; nothing is played.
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

    private SurfaceView surfaceView;
    public volatile boolean paused;
    public volatile boolean cameraFront = true;
    public final Set<Integer> effects = ConcurrentHashMap.newKeySet();
    public final Set<String> faceEffects = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "VideoRecordClock");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> ticks;

    /** The recorder reports the recorded seconds once a second while it records and is not paused. */
    private synchronized void startClock(IRecordCallbackV2 callback) {
        paused = false;
        final float[] seconds = {0};
        ticks = clock.scheduleAtFixedRate(() -> {
            if (recordCallback == callback && !paused) {
                seconds[0] += 1;
                callback.onRecordProgress(seconds[0]);
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    private synchronized void stopClock() {
        if (ticks != null) {
            ticks.cancel(false);
            ticks = null;
        }
    }

    @Override
    public SurfaceView getRecordSurfaceView() {
        return surfaceView;
    }

    @Override
    public void addThinFace() {
        faceEffects.add("thinFace");
    }

    @Override
    public void addBeauty() {
        faceEffects.add("beauty");
    }

    @Override
    public void removeBeauty() {
        faceEffects.remove("beauty");
    }

    @Override
    public void removeThinFace() {
        faceEffects.remove("thinFace");
    }

    /** A filter, or an unpacked effect folder that exists, gets the next effect id. */
    @Override
    public void playEffect(EffectConfig config, IAddEffectCallback callback) {
        boolean ok = config.effectPath.isEmpty() ? config.filterType > 0 : new File(config.effectPath).exists();
        if (!ok) {
            callback.onFail(2);
            return;
        }
        int id;
        synchronized (this) {
            id = nextEffectId++;
        }
        effects.add(id);
        callback.onSuccess(id);
    }

    @Override
    public void removeEffect(int id) {
        effects.remove(id);
    }

    @Override
    public void pauseRecord() {
        paused = true;
    }

    @Override
    public void resumeRecord() {
        paused = false;
    }

    /** Stops any recording without an answer and lets the camera go. */
    @Override
    public void exitRecord() {
        recordPath = null;
        recordCallback = null;
        stopClock();
        if (container != null) {
            container.removeView(surfaceView);
        }
        surfaceView = null;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void switchCamera() {
        cameraFront = !cameraFront;
    }
}

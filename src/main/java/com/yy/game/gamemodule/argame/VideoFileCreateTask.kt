package com.yy.game.gamemodule.argame

import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.YYFileUtils
import com.yy.base.utils.filestorage.FileStorageUtils
import java.io.File

/**
 * Creates a temporary mp4 file in the cache directory and hands its path to the main thread.
 */
internal class VideoFileCreateTask(private val controller: GameVideoShareController) : Runnable {
    /**
     * Runs off the main thread; the path is only handed on after the file exists.
     */
    override fun run() {
        // The millisecond timestamp names the file, so two runs in the same millisecond share one
        // path.
        val path = FileStorageUtils.getInstance().externalCacheRootDir + File.separator +
                "argametmp" + File.separator +
                System.currentTimeMillis() + ".mp4"
        if (!File(path).exists()) {
            YYFileUtils.createFile(path)
        }
        YYTaskExecutor.postToMainThread(VideoFileReadyTask(controller, path))
    }
}

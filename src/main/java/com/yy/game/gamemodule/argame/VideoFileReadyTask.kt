package com.yy.game.gamemodule.argame

import java.io.File

/**
 * On the main thread: exports the video into the new file, or retries when it could not be made.
 */
internal class VideoFileReadyTask(private val controller: GameVideoShareController, private val path: String) : Runnable {
    override fun run() {
        // Only checks that the file exists, so an empty file is still exported.
        if (File(path).exists()) {
            controller.exportVideo(path)
        } else {
            controller.retryExport(path)
        }
    }
}

package com.yy.game.gamemodule.argame

import android.view.ViewGroup
import android.widget.VideoView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File

/**
 * Plays the recorded video in the share page; the cover shows while nothing plays.
 */
class PreviewPresenter(private val callback: Callback) {
    interface Callback {
        fun getContainer(): ViewGroup?

        fun showImage()

        fun hideImage()

        fun syncStatus()
    }

    private val playing = MutableLiveData(false)
    private var videoView: VideoView? = null

    fun playingState(): LiveData<Boolean> = playing

    /** Plays the preview, or the composed video when there is no preview; bgSound is composed in by the export. */
    fun setPaths(preview: String, com: String, bgSound: String) {
        // File.length is 0 for both missing and empty files, so both are skipped and the first
        // non-empty file is played.
        val path = listOf(preview, com).firstOrNull { File(it).length() > 0 }
        val container = callback.getContainer()
        if (path == null || container == null) {
            callback.showImage()
            return
        }
        videoView = VideoView(container.context).also {
            // Index 0 puts the video under the container's other children. -1 is MATCH_PARENT for
            // both sides.
            container.addView(it, 0, ViewGroup.LayoutParams(-1, -1))
            it.setVideoPath(path)
            it.start()
        }
        playing.value = true
        callback.hideImage()
        callback.syncStatus()
    }

    fun stop() {
        // Without a video, only the state and the cover change.
        videoView?.stopPlayback()
        playing.value = false
        callback.showImage()
        callback.syncStatus()
    }

    fun release() {
        stop()
        // Takes the view out of its parent so the container can hold a new preview.
        videoView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        videoView = null
    }
}

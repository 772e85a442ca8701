package com.yy.game.wight

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yy.framework.core.ui.DefaultWindow
import com.yy.game.R
import com.yy.hiyo.videorecord.IVideoRecord

/**
 * The camera preview shown over an AR game: a placeholder that tells its states apart (preview
 * mode is the activated state); pausing it pauses the camera.
 */
class VideoPreviewView(context: Context, private val record: IVideoRecord, window: DefaultWindow) : FrameLayout(context) {
    init {
        setBackgroundResource(R.drawable.bg_video_preview)
    }

    fun onShow() {
        visibility = VISIBLE
    }

    fun enablePreview() {
        visibility = VISIBLE
    }

    fun disablePreview() {
        // INVISIBLE rather than GONE keeps its place in the layout.
        visibility = INVISIBLE
    }

    fun pausePreview() {
        // Pausing the preview pauses the recorder itself, not just this view.
        record.onPause()
    }

    fun resumePreview() {
        record.onResume()
    }

    fun enterPreviewMode() {
        // Preview mode is held only as the activated state, which the background can draw.
        isActivated = true
    }

    fun exitPreviewMode() {
        isActivated = false
    }

    /**
     * Does nothing when not attached: it only leaves a parent that is a ViewGroup.
     */
    fun destroy() {
        (parent as? ViewGroup)?.removeView(this)
    }
}

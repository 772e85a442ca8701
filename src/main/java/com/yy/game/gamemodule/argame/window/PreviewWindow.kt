/*
 * The video share page, which is also its own LifecycleOwner. Its lifecycle is CREATED when built,
 * RESUMED once shown and DESTROYED on detach, so LiveData observers bound to it get values only
 * while it is shown. The controller drives the views through setPlaying, setCoverPath, setChannels
 * and the loading calls. Channel buttons come from channelButton, which ShareDialog reuses.
 */
package com.yy.game.gamemodule.argame.window

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.yy.framework.core.ui.DefaultWindow
import com.yy.game.R
import com.yy.game.gamemodule.argame.ShareWindowCallback
import com.yy.hiyo.share.base.BaseShareChannel
import java.io.File

/**
 * The video share page: the preview over its cover, a stop button while it plays, the upload's
 * progress and a button per channel.
 */
class PreviewWindow(context: Context, private val callback: ShareWindowCallback) : DefaultWindow(context, callback, "GameVideoShare"), LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    /**
     * Nullable because findViewById may find no such view; the preview then falls back to the
     * cover.
     */
    val container: ViewGroup?
    private val stopButton: Button
    private val progress: ProgressBar
    private val channels: LinearLayout

    val lifecycleOwner: LifecycleOwner
        get() = this

    init {
        LayoutInflater.from(context).inflate(R.layout.window_game_video_preview, baseLayer, true)
        container = findViewById(R.id.previewContainer)
        stopButton = findViewById(R.id.btnStopPreview)
        progress = findViewById(R.id.progressUpload)
        channels = findViewById(R.id.layoutChannels)
        stopButton.setOnClickListener { callback.stopPreview() }
        registry.currentState = Lifecycle.State.CREATED
    }

    override fun getLifecycle(): Lifecycle = registry

    override fun onShown() {
        // Entering RESUMED makes LiveData observers bound to this owner active.
        registry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED removes every LiveData observer bound to this owner.
        registry.currentState = Lifecycle.State.DESTROYED
    }

    fun setPlaying(playing: Boolean) {
        // The stop button is enabled only while a preview plays.
        stopButton.isEnabled = playing
    }

    fun setCoverPath(path: String?) {
        // A missing path, a non-file or an undecodable image leaves the current cover as it is.
        if (path != null && File(path).isFile) {
            BitmapFactory.decodeFile(path)?.let { findViewById<ImageView>(R.id.imgPreview).setImageBitmap(it) }
        }
    }

    fun setChannels(list: List<BaseShareChannel>) {
        // Clearing first means repeated calls replace the buttons rather than adding to them.
        channels.removeAllViews()
        for (channel in list) {
            channels.addView(channelButton(context, channel) { callback.onChannelSelected(channel) })
        }
    }

    fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    fun hideLoading() {
        progress.visibility = View.GONE
    }

    fun setProgressValue(value: Int) {
        progress.progress = value
        // Each progress update also makes the bar visible, so a separate showLoading call is not
        // needed.
        showLoading()
    }

    companion object {
        /** A channel's button: "more" (id 0), the album (id 15), or the channel's number. */
        fun channelButton(context: Context, channel: BaseShareChannel, onClick: () -> Unit): Button {
            val button = Button(context)
            button.text = when (channel.id) {
                0 -> context.getString(R.string.share_channel_more)
                15 -> context.getString(R.string.share_channel_album)
                else -> context.getString(R.string.share_channel, channel.id)
            }
            button.setOnClickListener { onClick() }
            return button
        }
    }
}

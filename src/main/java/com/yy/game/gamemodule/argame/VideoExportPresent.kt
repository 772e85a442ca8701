package com.yy.game.gamemodule.argame

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.videorecord.IVideoRecordService
import java.io.File

/**
 * Composes the share video into the given file off the main thread, through the recorder's
 * export. The result is the file's path, or "" when it failed; none comes once released or when
 * the page is gone.
 */
class VideoExportPresent(private val innerMode: Int, private val callback: Callback) {
    interface Callback {
        fun getLifecycleOwner(): LifecycleOwner?
    }

    private val result = MutableLiveData<String>()

    /**
     * Volatile so a release from any thread is seen by the check on the main thread.
     */
    @Volatile
    private var released = false

    fun resultLiveData(): LiveData<String> = result

    fun export(preview: String, com: String, out: String, bgSound: String) {
        MLog.info("VideoExportPresent", "export mode=%d preview=%s com=%s bgSound=%s out=%s", innerMode, preview, com, bgSound, out)
        // Off the main thread, since the file checks and the export may block.
        YYTaskExecutor.execute {
            // Prefers the composed file over the preview, the reverse of PreviewPresenter's order.
            val source = listOf(com, preview).firstOrNull { File(it).length() > 0 }
            // No usable source gives the same "" as a failed export.
            if (source == null) {
                post("")
            } else {
                ServiceManagerProxy.getService(IVideoRecordService::class.java).videoRecord
                    .saveRecordSimple(source, out) { success, path -> post(if (success) path else "") }
            }
        }
    }

    private fun post(path: String) {
        YYTaskExecutor.postToMainThread {
            // Checked when the result is delivered, so a result arriving after release or after
            // the page is gone is dropped.
            if (!released && callback.getLifecycleOwner() != null) {
                result.value = path
            }
        }
    }

    fun release() {
        released = true
    }
}

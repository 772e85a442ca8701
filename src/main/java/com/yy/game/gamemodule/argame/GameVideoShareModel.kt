package com.yy.game.gamemodule.argame

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.upload.IUploadService

/**
 * Uploads the exported video, then its cover, and keeps the cover's URL for the share link of the
 * share it belongs to.
 */
class GameVideoShareModel {
    private var param: ShareParam? = null
    private var coverUrl = ""

    fun uploadVideo(localPath: String, param: ShareParam, cb: UploadCallback) {
        // Applied first, so a new share's parameters clear the old cover before anything is
        // uploaded.
        applyParam(param)
        upload(localPath, cb) { videoUrl ->
            val cover = param.coverPath
            // Without a cover the call succeeds with "" and coverUrl keeps its value.
            if (cover.isNullOrEmpty()) {
                cb.onSuccess(videoUrl, "")
            } else {
                // The cover is uploaded only after the video succeeds. A cover failure reports
                // onFailed even though the video is up.
                upload(cover, cb) {
                    coverUrl = it
                    cb.onSuccess(videoUrl, it)
                }
            }
        }
    }

    fun currentCoverUrl(): String = coverUrl

    /** Another share's parameters drop the cover uploaded for the last one. */
    fun applyParam(param: ShareParam) {
        // Compares identity, not equality, so re-applying the same object keeps the cover even if
        // its fields changed.
        if (this.param !== param) {
            this.param = param
            coverUrl = ""
        }
    }

    private fun upload(path: String, cb: UploadCallback, next: (String) -> Unit) {
        ServiceManagerProxy.getService(IUploadService::class.java).upload(path, object : IUploadService.Callback {
            override fun onSuccess(url: String) = next(url)

            // Any failure ends the chain at cb.onFailed.
            override fun onFailed(code: Int, msg: String?) = cb.onFailed(code, msg)
        })
    }
}

package com.yy.game.gamemodule.argame

/**
 * The answer to a video upload: the video's URL and its cover's.
 */
interface UploadCallback {
    /**
     * coverUrl is "" when the share had no cover.
     */
    fun onSuccess(videoUrl: String, coverUrl: String)

    fun onFailed(code: Int, msg: String?)
}

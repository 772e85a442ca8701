/*
 * Result handler for a dynamic resource lookup: a found file path is loaded into the given image
 * view, while a failure is only logged.
 */
package com.yy.game.gamemodule.webgame

import com.yy.base.imageloader.ImageLoader
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.base.logger.MLog
import com.yy.hiyo.dyres.api.IDRCallback

class BgImageCallback internal constructor(private val bgView: RecycleImageView) : IDRCallback {
    override fun onSucceed(filePath: String) {
        ImageLoader.loadImage(bgView, filePath)
    }

    override fun onFailed(msg: String) {
        MLog.error("AbsGameWindow", "webplay getbg fail")
    }
}

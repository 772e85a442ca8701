package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import java.io.File
import org.json.JSONObject

/**
 * Answers whether the video file at "path" exists, and its size.
 */
class VideoInfoHandler : BaseComHandler(CocosProxyType.videoInfo, CocosProxyType.videoInfoCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        val file = File(req.optString("path"))
        answer(callback, "path" to file.path, "exists" to file.exists(), "size" to file.length())
    }
}

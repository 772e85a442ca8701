/*
 * Shows the camera preview at the offset the game passes and sends no reply.
 */
package com.yy.game.module.jscallappmodule.handlers.videorecord

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.game.module.videorecord.VideoRecorderLoader
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Shows the camera preview over the game, offset by "x" and "y".
 */
class PreviewHandler(private val loader: VideoRecorderLoader) : BaseComHandler(CocosProxyType.recordPreview) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        // optInt gives 0 for a missing or non-numeric "x" or "y". For example, {"x": 40} shows the
        // preview at 40, 0.
        loader.showPreview(req.optInt("x"), req.optInt("y"))
    }
}

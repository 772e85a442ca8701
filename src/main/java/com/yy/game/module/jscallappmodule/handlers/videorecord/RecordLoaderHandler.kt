package com.yy.game.module.jscallappmodule.handlers.videorecord

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.game.module.videorecord.VideoRecorderLoader
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Answers whether the recorder is "ready", that is set up with its camera surface.
 */
class RecordLoaderHandler(private val loader: VideoRecorderLoader) : BaseComHandler(CocosProxyType.recordLoader, CocosProxyType.recordLoaderCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        // Answers once, from the surface as it stands at this call; a false answer does not wait
        // for the surface to appear.
        answer(callback, "ready" to (loader.getPreviewSurface() != null))
    }
}

package com.yy.game.module.jscallappmodule.handlers.videorecord

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.game.module.videorecord.VideoRecorderLoader
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Switches between the front and the back camera.
 */
class CameraHandler(private val loader: VideoRecorderLoader) : BaseComHandler(CocosProxyType.switchCamera) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        loader.switchCamera()
    }
}

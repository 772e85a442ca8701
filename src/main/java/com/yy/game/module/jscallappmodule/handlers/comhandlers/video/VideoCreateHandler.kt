package com.yy.game.module.jscallappmodule.handlers.comhandlers.video

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.gamevideo.IGameVideoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Creates a video in the game.
 */
class VideoCreateHandler(private val videoHandler: IGameVideoHandler) : BaseComHandler(CocosProxyType.videoCreate, CocosProxyType.videoCreateCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        videoHandler.createVideo(req, callback)
    }
}

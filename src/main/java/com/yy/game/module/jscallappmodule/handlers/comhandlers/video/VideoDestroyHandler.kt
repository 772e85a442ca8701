package com.yy.game.module.jscallappmodule.handlers.comhandlers.video

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.gamevideo.IGameVideoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Destroys a video of the game.
 */
class VideoDestroyHandler(private val videoHandler: IGameVideoHandler) : BaseComHandler(CocosProxyType.videoDestroy, CocosProxyType.videoDestroyCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        videoHandler.destroyVideo(req, callback)
    }
}

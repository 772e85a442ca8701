package com.yy.game.module.jscallappmodule.handlers.comhandlers.video

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.gamevideo.IGameVideoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Pauses a video of the game.
 */
class VideoPauseHandler(private val videoHandler: IGameVideoHandler) : BaseComHandler(CocosProxyType.videoPause, CocosProxyType.videoPauseCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        videoHandler.pauseVideo(req, callback)
    }
}

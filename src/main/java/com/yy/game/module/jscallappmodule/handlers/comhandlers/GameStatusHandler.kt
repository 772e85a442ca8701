package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.service.IGameCenterService
import org.json.JSONObject

/**
 * Answers whether a game is playing.
 */
class GameStatusHandler : BaseComHandler(CocosProxyType.gameStatus, CocosProxyType.gameStatusCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        answer(callback, "playing" to ServiceManagerProxy.getService(IGameCenterService::class.java).isPlaying)
    }
}

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gameproxy.GameProxyCallback
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Hands the call to the game's host, which does it and answers.
 */
open class ProxyHandler(event: CocosProxyType, eventCallback: CocosProxyType, private val proxyCallback: GameProxyCallback) : BaseComHandler(event, eventCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        proxyCallback.onProxyCall(type, req.toString(), callback)
    }
}

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Answers where the player joined the game from.
 */
class JoinFromHandler(private val from: String) : BaseComHandler(CocosProxyType.joinFrom, CocosProxyType.joinFromCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        answer(callback, "from" to from)
    }
}

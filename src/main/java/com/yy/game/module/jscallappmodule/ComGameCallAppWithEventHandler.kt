/*
 * Registers itself with the proxy service for one message type, and passes each such message, as
 * JSON text, to the game module callback together with a reply callback. register and destroy add
 * and remove the handler, so messages reach it only between those two calls.
 */
package com.yy.game.module.jscallappmodule

import com.yy.framework.core.Environment
import com.yy.game.gamemodule.GameModuleCallback
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.game.service.IGameMessageHandler
import org.json.JSONObject

/**
 * web游戏callApp: a web game's "hg.callAppWithEvent" message goes to the game's module, which
 * answers on "hg.callAppWithEvent.callback".
 */
class ComGameCallAppWithEventHandler(env: Environment, private val callback: GameModuleCallback, private val cocosProxyService: ICocosProxyService) : IGameMessageHandler {

    fun register() {
        cocosProxyService.addGameTypeMessageHandler(this)
    }

    fun destroy() {
        cocosProxyService.removeGameTypeMessageHandler(this)
    }

    override fun supportTypes(): Array<String> = arrayOf(TYPE)

    override fun onMessageHandler(type: String, msgObj: Map<String, Any>, tag: Int) {
        // Each message gets its own reply callback, built from that message's tag.
        val callBack = CallGameByTypeCallBack(tag, cocosProxyService)
        callBack.setCallType("$TYPE.callback")
        callback.onModuleCall(type, JSONObject(msgObj).toString(), callBack)
    }

    companion object {
        private const val TYPE = "hg.callAppWithEvent"
    }
}

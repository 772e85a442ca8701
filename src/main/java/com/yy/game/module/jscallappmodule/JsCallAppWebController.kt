/*
 * Registers as a typed message handler with the proxy service, claiming the type of every handler
 * it was given. On dispose it runs the base class's cleanup and then removes itself. Each incoming
 * message goes, as JSON text, to the first handler with a matching type, along with a reply
 * callback set to that handler's answer type when the handler has one.
 */
package com.yy.game.module.jscallappmodule

import com.yy.base.logger.MLog
import com.yy.framework.core.Environment
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.game.service.IGameMessageHandler
import org.json.JSONObject

/**
 * App响应web游戏回调: a web game's typed message reaches the handler of its type, which answers by
 * the handler's answer type.
 */
class JsCallAppWebController(env: Environment?, cocosProxyService: ICocosProxyService?, supportHandlers: Array<IGameCallAppHandler>) : BaseGameCallAppController(env, cocosProxyService, supportHandlers), IGameMessageHandler {

    override fun registerHandlers() {
        cocosProxyService.addGameTypeMessageHandler(this)
    }

    override fun onDispose() {
        super.onDispose()
        cocosProxyService.removeGameTypeMessageHandler(this)
    }

    override fun supportTypes(): Array<String> = gameCallAppHandlers.map { it.type }.toTypedArray()

    override fun onMessageHandler(type: String, msgObj: Map<String, Any>, tag: Int) {
        // A message whose type no handler owns is dropped without a reply. If two handlers share a
        // type, only the first in the array ever runs.
        val handler = gameCallAppHandlers.firstOrNull { it.type == type } ?: return
        MLog.info("JsCallAppWebController", "web game call type = %s", type)
        val callBack = CallGameByTypeCallBack(tag, cocosProxyService)
        // A handler with no answer type leaves the callback's type unset here.
        handler.typeCallback?.let { callBack.setCallType(it) }
        handler.callApp(JSONObject(msgObj).toString(), callBack)
    }
}

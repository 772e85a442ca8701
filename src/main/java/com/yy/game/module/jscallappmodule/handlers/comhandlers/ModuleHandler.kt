package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gamemodule.GameModuleCallback
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Hands the call to the game's module (its room and module actions), which does it and answers.
 */
open class ModuleHandler(event: CocosProxyType, eventCallback: CocosProxyType, private val moduleCallback: GameModuleCallback) : BaseComHandler(event, eventCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        moduleCallback.onModuleCall(type, req.toString(), callback)
    }
}

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.framework.core.Environment
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Answers the screen the game runs on: its size in pixels and its density.
 */
class EnvironmentHandler(private val env: Environment) : BaseComHandler(CocosProxyType.environment, CocosProxyType.environmentCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        val metrics = env.context.resources.displayMetrics
        answer(callback, "width" to metrics.widthPixels, "height" to metrics.heightPixels, "density" to metrics.density)
    }
}

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import org.json.JSONObject

/**
 * A common handler: takes the game's call on [event] (type "hg.<event>" for web games) and answers
 * on [eventCallback] (type "hg.<event>.callback"); one-way calls have no answer event.
 */
abstract class BaseComHandler(private val event: CocosProxyType, private val eventCallback: CocosProxyType? = null) : IGameCallAppHandler {
    override fun getEvent(): CocosProxyType = event

    override fun getEventCallback(): CocosProxyType? = eventCallback

    override fun getType(): String = "hg." + event.name

    override fun getTypeCallback(): String? = eventCallback?.let { type + ".callback" }

    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        val req = reqJson as? String
        handle(if (req.isNullOrEmpty()) JSONObject() else JSONObject(req), callback)
    }

    abstract fun handle(req: JSONObject, callback: IComGameCallAppCallBack)

    fun answer(callback: IComGameCallAppCallBack, vararg fields: Pair<String, Any?>) {
        callback.callGame(JSONObject(mapOf(*fields)).toString())
    }
}

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import org.json.JSONObject

/**
 * What the game reports (its state, events, actions, results) goes to the statistics, under its
 * call type, with the request's fields.
 */
open class ReportHandler(event: CocosProxyType) : BaseComHandler(event) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        val hiidoEvent = HiidoEvent.obtain().eventId(type)
        req.keys().forEach { hiidoEvent.put(it, req.optString(it)) }
        HiidoStatis.reportEvent(hiidoEvent)
    }
}

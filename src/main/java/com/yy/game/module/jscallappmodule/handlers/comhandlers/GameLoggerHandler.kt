package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Writes the game's log line to the app's log.
 */
class GameLoggerHandler : BaseComHandler(CocosProxyType.gameLogger) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        MLog.info("GameLogger", "%s", req.optString("log"))
    }
}

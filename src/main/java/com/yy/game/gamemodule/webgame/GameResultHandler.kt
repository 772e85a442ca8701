/*
 * Call-app handler registered under its type string and the postGameResult event. It logs a String
 * payload and forwards it to the web game callback's onGameResult.
 */
package com.yy.game.gamemodule.webgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.game.gamemodule.webgame.WebGameCallAppHandlers.WebGameCallAppCallback
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class GameResultHandler(gameCallAppCallback: WebGameCallAppCallback) : IGameCallAppHandler{
    private val gameCallAppCallback = gameCallAppCallback

    override fun getTypeCallback(): String? {
        return ""
    }

    override fun getEvent(): CocosProxyType {
        return CocosProxyType.postGameResult
    }

    override fun getType(): String {
        return "hg.pkResult"
    }

    /**
     * Payloads that are not Strings, including null, are dropped without logging. The supplied
     * IComGameCallAppCallBack is not called here.
     */
    override fun <E : Any?> callApp(param: E, callback: IComGameCallAppCallBack) {
        if(param is String){
            MLog.info("ReceiveGameResultHandler", "callApp:" + param)
            gameCallAppCallback.onGameResult(param)
        }
    }

    override fun getEventCallback() : CocosProxyType? {
        return null
    }

    companion object {
    }
}

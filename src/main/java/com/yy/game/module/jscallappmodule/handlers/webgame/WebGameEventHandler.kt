/*
 * Lets a web game report whether its view is visible. The handler is matched only by the type
 * string "hg.webGameEvent" and passes the flag to the window's callback, and malformed requests
 * are logged and dropped.
 */
package com.yy.game.module.jscallappmodule.handlers.webgame

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.game.gamemodule.webgame.WebGameCallAppHandlers
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import org.json.JSONObject

/**
 * A web game tells the app its view was shown or hidden: {"visibility": Boolean}.
 */
class WebGameEventHandler(private val callback: WebGameCallAppHandlers.WebGameCallAppCallback) : IGameCallAppHandler {
    /**
     * There are no Cocos proxy types and no callback type string, so this handler is found by
     * getType alone and never answers the game.
     */
    override fun getEvent(): CocosProxyType? = null

    override fun getEventCallback(): CocosProxyType? = null

    override fun getType(): String = "hg.webGameEvent"

    override fun getTypeCallback(): String? = null

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        try {
            // reqJson is turned into text and parsed again, so a JSONObject and a JSON string both
            // work. getBoolean throws when "visibility" is missing or is neither a boolean nor
            // "true" or "false".
            this.callback.onVisibilityChanged(JSONObject(reqJson.toString()).getBoolean("visibility"))
        } catch (e: Exception) {
            // A null reqJson becomes the text "null" and fails to parse. This and every other
            // failure is logged here, and the window callback is not called.
            MLog.error("WebGameEventHandler", "bad event %s", reqJson)
        }
    }
}

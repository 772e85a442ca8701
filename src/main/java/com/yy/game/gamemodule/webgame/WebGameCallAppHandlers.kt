/*
 * Declares the call-app handlers for web games and the callback interface they report to.
 * GameResultHandler and WebGameEventHandler both receive the same callback given at construction.
 */
package com.yy.game.gamemodule.webgame

import com.yy.framework.core.Environment
import com.yy.game.gamemodule.BaseCallAppHandlers
import com.yy.game.gameproxy.IBaseGameCallAppCallback
import com.yy.game.module.jscallappmodule.handlers.webgame.WebGameEventHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

class WebGameCallAppHandlers(
    environment: Environment,
    cocosProxyService: ICocosProxyService,
    callback: WebGameCallAppCallback
) : BaseCallAppHandlers(environment, cocosProxyService) {
    private val callback: WebGameCallAppCallback

    /**
     * A fresh array with new handler instances is built on each call.
     */
    override fun getSupportHandler(): Array<IGameCallAppHandler?> {
        return arrayOf(
            GameResultHandler(callback),
            WebGameEventHandler(callback)
        )
    }

    interface WebGameCallAppCallback : IBaseGameCallAppCallback {
        fun onVisibilityChanged(isVisibility: Boolean)
        fun onGameResult(gameResult: String)
    }

    /**
     * The field has no initializer, so this block is where it gets its value.
     */
    init {
        this.callback = callback
    }
}

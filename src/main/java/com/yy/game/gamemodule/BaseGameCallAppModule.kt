package com.yy.game.gamemodule

import com.yy.framework.core.Environment
import com.yy.game.module.jscallappmodule.BaseGameCallAppController
import com.yy.game.module.jscallappmodule.GameCallAppController
import com.yy.game.module.jscallappmodule.JsCallAppWebController
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.ISupportHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

/**
 * A set of call-app handlers that a game screen binds to the game it plays: bindGame registers
 * them with the game's call bus, destroy removes them.
 */
abstract class BaseGameCallAppModule(private val env: Environment, private val cocosProxyService: ICocosProxyService) : ISupportHandler {
    private var gameInfo: GameInfo? = null
    private var controller: BaseGameCallAppController? = null

    abstract override fun getSupportHandler(): Array<IGameCallAppHandler>

    fun bindGame(gameInfo: GameInfo) {
        // Only the first bind picks the controller. Later binds, even for a game of the other
        // kind, only update gameInfo until destroy clears it.
        if (controller == null) {
            // Same choice as BaseGamePresenter: web games talk through typed messages.
            controller = if (gameInfo.isWebGame) JsCallAppWebController(env, cocosProxyService, supportHandler)
            else GameCallAppController(env, cocosProxyService, supportHandler)
            controller?.init()
        }
        updateGameInfo(gameInfo)
    }

    /**
     * An override that skips super leaves getGameInfo returning the old game.
     */
    open fun updateGameInfo(gameInfo: GameInfo) {
        this.gameInfo = gameInfo
    }

    fun getGameInfo(): GameInfo? = gameInfo

    open fun destroy() {
        // gameInfo is kept, so getGameInfo still returns the last game after destroy.
        controller?.onDispose()
        controller = null
        // Runs after the controller is disposed.
        onDestroyModule()
    }

    open fun onDestroyModule() {
    }
}

/*
 * Connects the game-to-app bridge to group requests. It exposes a single GroupRequestHandler as
 * its supported handler, rebuilds that handler's group center on every game info update, and
 * releases group handlers on destroy. The GroupFunc it passes down reads game info live, so each
 * access sees the latest value.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.framework.core.Environment
import com.yy.game.gamemodule.BaseGameCallAppModule
import com.yy.game.module.router.AppNotifyGameRouter
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupFunc
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

class GameGroupModule(env: Environment,
                      iCocosProxyService: ICocosProxyService, appNotifyGameRouter: AppNotifyGameRouter
) : BaseGameCallAppModule(env, iCocosProxyService) {
    private val groupFunc: GroupFunc
    private val groupHandler: GroupRequestHandler
    private val handlers: Array<IGameCallAppHandler>

    init {
        groupFunc = object : GroupFunc {
            // Read on each access; with no game info yet the id falls back to an empty string.
            override val groupId: String
                get() = this@GameGroupModule.getGameInfo()?.gid ?: ""

            override val router: AppNotifyGameRouter
                get() = appNotifyGameRouter

            override val gameInfo: GameInfo?
                get() = this@GameGroupModule.getGameInfo()
        }
        groupHandler = GroupRequestHandler(groupFunc)
        handlers = arrayOf(groupHandler)
    }


    override fun getSupportHandler(): Array<IGameCallAppHandler> {
        return handlers
    }

    override fun updateGameInfo(gameInfo: GameInfo) {
        // Runs before createGroupCenter so that groupFunc.groupId already returns the new gid.
        super.updateGameInfo(gameInfo)
        groupHandler.createGroupCenter()
    }

    override fun destroy() {
        super.destroy()
        for (handler in handlers) {
            (handler as? GroupHandler)?.release()
        }
    }
}

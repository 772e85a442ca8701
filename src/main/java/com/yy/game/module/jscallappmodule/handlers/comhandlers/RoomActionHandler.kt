package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gamemodule.GameModuleCallback

/**
 * Asks the game's module to do a room action.
 */
class RoomActionHandler(callback: GameModuleCallback) : ModuleHandler(CocosProxyType.roomAction, CocosProxyType.roomActionCallback, callback)

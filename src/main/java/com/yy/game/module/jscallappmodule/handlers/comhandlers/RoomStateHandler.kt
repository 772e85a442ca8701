package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gamemodule.GameModuleCallback

/**
 * Asks the game's module for its room state.
 */
class RoomStateHandler(callback: GameModuleCallback) : ModuleHandler(CocosProxyType.roomState, CocosProxyType.roomStateCallback, callback)

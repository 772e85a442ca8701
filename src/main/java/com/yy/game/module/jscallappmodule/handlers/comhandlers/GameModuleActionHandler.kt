package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gamemodule.GameModuleCallback

/**
 * Asks the game's module to do an action.
 */
class GameModuleActionHandler(callback: GameModuleCallback) : ModuleHandler(CocosProxyType.gameModuleAction, CocosProxyType.gameModuleActionCallback, callback)

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * Keeps the game's init params by key.
 */
class GameInitParamHandler : KeyValueHandler(CocosProxyType.gameInitParam, CocosProxyType.gameInitParamCallback)

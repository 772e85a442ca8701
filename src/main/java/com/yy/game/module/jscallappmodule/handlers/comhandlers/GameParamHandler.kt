package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * Keeps the game's params by key.
 */
class GameParamHandler : KeyValueHandler(CocosProxyType.gameParam, CocosProxyType.gameParamCallback)

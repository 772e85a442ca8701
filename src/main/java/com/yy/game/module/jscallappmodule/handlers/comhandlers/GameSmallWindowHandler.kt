package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gameproxy.GameProxyCallback

/**
 * Asks the game's host to show the game in a small window.
 */
class GameSmallWindowHandler(callback: GameProxyCallback) : ProxyHandler(CocosProxyType.gameSmallWindow, CocosProxyType.gameSmallWindowCallback, callback)

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gameproxy.GameProxyCallback

/**
 * Hands the H5 game's proxied request to the game's host.
 */
class H5GameProxyHandler(callback: GameProxyCallback) : ProxyHandler(CocosProxyType.h5GameProxy, CocosProxyType.h5GameProxyCallback, callback)

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gameproxy.GameProxyCallback

/**
 * Asks the game's host to open the red packet scheme.
 */
class RedPacketSchemeHandler(callback: GameProxyCallback) : ProxyHandler(CocosProxyType.redPacketScheme, CocosProxyType.redPacketSchemeCallback, callback)

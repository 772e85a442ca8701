package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gameproxy.GameProxyCallback

/**
 * Asks the game's host whether the community is enabled.
 */
class CommunityEnableHandler(callback: GameProxyCallback) : ProxyHandler(CocosProxyType.communityEnable, CocosProxyType.communityEnableCallback, callback)

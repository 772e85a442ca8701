package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * Keeps the game's config by key.
 */
class GameConfigHandler : KeyValueHandler(CocosProxyType.gameConfig, CocosProxyType.gameConfigCallback)

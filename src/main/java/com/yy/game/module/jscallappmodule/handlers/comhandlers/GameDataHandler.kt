package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * Keeps the game's data by key.
 */
class GameDataHandler : KeyValueHandler(CocosProxyType.gameData, CocosProxyType.gameDataCallback)

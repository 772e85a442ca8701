package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * Keeps the game's settings by key.
 */
class GameSettingHandler : KeyValueHandler(CocosProxyType.gameSetting, CocosProxyType.gameSettingCallback)

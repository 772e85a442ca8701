package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gamemodule.GameModuleCallback

/**
 * Asks the game's module for its voice room info.
 */
class VoiceRoomInfoHandler(callback: GameModuleCallback) : ModuleHandler(CocosProxyType.voiceRoomInfo, CocosProxyType.voiceRoomInfoCallback, callback)

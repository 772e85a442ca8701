package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gameproxy.GameProxyCallback

/**
 * Asks the game's host to hide the voice mic window.
 */
class VoiceMicWindowHideHandler(callback: GameProxyCallback) : ProxyHandler(CocosProxyType.voiceMicWindowHide, CocosProxyType.voiceMicWindowHideCallback, callback)

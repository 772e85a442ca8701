package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.gameproxy.GameProxyCallback

/**
 * Asks the game's host to show the voice mic window.
 */
class VoiceMicWindowShowHandler(callback: GameProxyCallback) : ProxyHandler(CocosProxyType.voiceMicWindowShow, CocosProxyType.voiceMicWindowShowCallback, callback)

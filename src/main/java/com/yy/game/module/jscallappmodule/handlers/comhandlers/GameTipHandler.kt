package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.widget.Toast
import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * Shows the game's tip.
 */
class GameTipHandler : ToastHandler(CocosProxyType.gameTip, Toast.LENGTH_SHORT)

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.widget.Toast
import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * Shows the game's notice.
 */
class GameNoticeHandler : ToastHandler(CocosProxyType.gameNotice, Toast.LENGTH_LONG)

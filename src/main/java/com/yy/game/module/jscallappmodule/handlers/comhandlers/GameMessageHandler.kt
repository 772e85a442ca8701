package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * The game reports a message of its own.
 */
class GameMessageHandler : ReportHandler(CocosProxyType.gameMessage)

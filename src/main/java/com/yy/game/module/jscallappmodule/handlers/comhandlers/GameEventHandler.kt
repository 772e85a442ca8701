package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * The game reports one of its events.
 */
class GameEventHandler : ReportHandler(CocosProxyType.gameEvent)

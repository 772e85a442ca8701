package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * The game reports a player action.
 */
class GameActionHandler : ReportHandler(CocosProxyType.gameAction)

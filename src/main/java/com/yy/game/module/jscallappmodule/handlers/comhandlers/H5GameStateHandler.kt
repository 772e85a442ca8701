package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * The game reports a change of its state.
 */
class H5GameStateHandler : ReportHandler(CocosProxyType.h5GameState)

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * The game reports what its view shows.
 */
class H5GameViewHandler : ReportHandler(CocosProxyType.h5GameView)

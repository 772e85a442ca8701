package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * The game reports that it is ready.
 */
class H5GameReadyHandler : ReportHandler(CocosProxyType.h5GameReady)

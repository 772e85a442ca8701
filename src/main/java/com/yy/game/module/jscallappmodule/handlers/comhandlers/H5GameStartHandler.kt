package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * The game reports that it started.
 */
class H5GameStartHandler : ReportHandler(CocosProxyType.h5GameStart)

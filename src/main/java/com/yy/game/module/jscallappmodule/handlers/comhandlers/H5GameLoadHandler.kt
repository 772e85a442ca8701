package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * The game reports its loading.
 */
class H5GameLoadHandler : ReportHandler(CocosProxyType.h5GameLoad)

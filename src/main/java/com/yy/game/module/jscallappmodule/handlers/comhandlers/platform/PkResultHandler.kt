package com.yy.game.module.jscallappmodule.handlers.comhandlers.platform

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.ReportHandler

/**
 * The game reports a PK result.
 */
class PkResultHandler : ReportHandler(CocosProxyType.pkResult)

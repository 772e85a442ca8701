package com.yy.game.module.jscallappmodule.handlers.comhandlers.platform

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.ReportHandler

/**
 * The game reports a platform finance action (the wallet is outside this module).
 */
class PlatformFinanceHandler : ReportHandler(CocosProxyType.platformFinance)

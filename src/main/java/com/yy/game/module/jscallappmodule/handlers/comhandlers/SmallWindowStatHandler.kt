package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * The game reports its small-window statistics.
 */
class SmallWindowStatHandler : ReportHandler(CocosProxyType.smallWindowStat)

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType

/**
 * The game reports that a surprise-gift animation played.
 */
class SurpriseGiftAnimHandler : ReportHandler(CocosProxyType.surpriseGiftAnim)

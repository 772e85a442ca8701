package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.hiyo.game.service.bean.GamePlayContext
import org.json.JSONObject

/**
 * Shares the game's link.
 */
class ShareLinkHandler(context: GamePlayContext, private val shareData: String?) : ShareHandler(CocosProxyType.shareLink, context) {
    override fun shareText(req: JSONObject): String = shareData ?: req.optString("text")
}

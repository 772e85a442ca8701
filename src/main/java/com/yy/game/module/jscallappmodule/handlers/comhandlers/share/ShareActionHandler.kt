package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.hiyo.game.service.bean.GamePlayContext
import org.json.JSONObject

/**
 * Shares what the game gives in "text".
 */
class ShareActionHandler(context: GamePlayContext) : ShareHandler(CocosProxyType.shareAction, context) {
    override fun shareText(req: JSONObject): String = req.optString("text")
}

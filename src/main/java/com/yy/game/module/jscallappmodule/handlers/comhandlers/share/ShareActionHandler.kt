package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Shares what the game gives in "text".
 */
class ShareActionHandler : ShareHandler(CocosProxyType.shareAction) {
    override fun shareText(req: JSONObject): String = req.optString("text")
}

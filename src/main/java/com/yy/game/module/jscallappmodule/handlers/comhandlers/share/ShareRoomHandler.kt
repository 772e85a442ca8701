package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Shares the game's room: the request's "text".
 */
class ShareRoomHandler : ShareHandler(CocosProxyType.shareRoom) {
    override fun shareText(req: JSONObject): String = req.optString("text")
}

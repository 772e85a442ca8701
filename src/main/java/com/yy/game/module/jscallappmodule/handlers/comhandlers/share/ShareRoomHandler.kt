package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.hiyo.game.service.bean.GamePlayContext
import org.json.JSONObject

/**
 * Shares the game's room: the request's "text".
 */
class ShareRoomHandler(context: GamePlayContext) : ShareHandler(CocosProxyType.shareRoom, context) {
    override fun shareText(req: JSONObject): String = req.optString("text")
}

package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.game.module.share.ShareHelper
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.socialplatformbase.callback.IShareCallBack
import com.yy.socialplatformbase.data.ShareData
import org.json.JSONObject

/**
 * Shares the playing game in its room through ShareHelper, by the share type ("type") and content
 * the game gives (and its "scene", "isTeam", "isHost", "isSelf"), and answers the share's result.
 */
abstract class ShareHandler(event: CocosProxyType, private val context: GamePlayContext) : BaseComHandler(event, CocosProxyType.valueOf(event.name + "Callback")) {
    abstract fun shareText(req: JSONObject): String

    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        ShareHelper().share(context.gameInfo.gid, req.optInt("type"), req.optInt("scene"), req.optBoolean("isTeam"),
            req.optBoolean("isHost"), context.roomId, req.optBoolean("isSelf"), object : IShareCallBack {
                override fun onShareSuccess(data: ShareData?) = answer(callback, "code" to 0)

                override fun onShareError(data: ShareData?, e: Exception) = answer(callback, "code" to 1, "msg" to e.message)
            }, shareText(req))
    }
}

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Answers the game view's init call with the game it shows.
 */
class GameViewInitHandler(private val gameInfo: GameInfo) : BaseComHandler(CocosProxyType.gameViewInit, CocosProxyType.gameViewInitCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        answer(callback, "gid" to gameInfo.gid, "gname" to gameInfo.gname)
    }
}

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.google.gson.Gson
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Answers the game's info.
 */
class GameInfoHandler(private val gameInfo: GameInfo) : BaseComHandler(CocosProxyType.gameInfo, CocosProxyType.gameInfoCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        callback.callGame(Gson().toJson(gameInfo))
    }
}

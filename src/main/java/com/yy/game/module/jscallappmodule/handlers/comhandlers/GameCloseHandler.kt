package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.service.IGameCenterService
import org.json.JSONObject

/**
 * Closes the game: leaves the current game.
 */
class GameCloseHandler : BaseComHandler(CocosProxyType.gameClose) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        ServiceManagerProxy.getService(IGameCenterService::class.java).leaveCurrentGame(null)
    }
}

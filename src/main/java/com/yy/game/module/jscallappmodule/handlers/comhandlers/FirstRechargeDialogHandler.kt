package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * The game asks for the first-recharge dialog (the wallet is outside this module): reported with its gid.
 */
class FirstRechargeDialogHandler(private val gameInfo: GameInfo) : ReportHandler(CocosProxyType.firstRechargeDialog) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        super.handle(req.put("gid", gameInfo.gid), callback)
    }
}

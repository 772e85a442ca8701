package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.util.Base64
import com.yy.appbase.account.AccountUtil
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Answers the signed-in user's uid, encoded.
 */
class EncUidHandler : BaseComHandler(CocosProxyType.encUid, CocosProxyType.encUidCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        answer(callback, "encUid" to Base64.encodeToString(AccountUtil.getUid().toString().toByteArray(), Base64.NO_WRAP))
    }
}

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.os.Build
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import java.util.Locale
import org.json.JSONObject

/**
 * Answers the device's common info: language, country and system version.
 */
class CommonInfoHandler : BaseComHandler(CocosProxyType.commonInfo, CocosProxyType.commonInfoCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        val locale = Locale.getDefault()
        answer(callback, "lang" to locale.language, "country" to locale.country, "osVersion" to Build.VERSION.RELEASE)
    }
}

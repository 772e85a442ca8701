package com.yy.game.module.jscallappmodule.handlers.videorecord

import android.os.Build
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Answers the device the game records on: its brand, model and system version.
 */
class DeviceInfoHandler : BaseComHandler(CocosProxyType.deviceInfo, CocosProxyType.deviceInfoCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        // One answer per call. "system" is always "android"; "version" is the release string, e.g.
        // "13", while "sdk" is the API level as a number, e.g. 33.
        answer(callback, "brand" to Build.BRAND, "model" to Build.MODEL, "system" to "android",
            "version" to Build.VERSION.RELEASE, "sdk" to Build.VERSION.SDK_INT)
    }
}

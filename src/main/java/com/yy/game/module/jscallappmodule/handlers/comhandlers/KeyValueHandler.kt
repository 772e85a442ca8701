package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.content.Context
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.env.RuntimeContext
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.kvomodule.GameInfoModule
import org.json.JSONObject

/**
 * Keeps the playing game's values of one kind (data, settings, config, params) under their key, in a
 * store of that game's own: a request with a "value" stores it, and the answer is the key's stored value.
 */
open class KeyValueHandler(event: CocosProxyType, eventCallback: CocosProxyType) : BaseComHandler(event, eventCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        val gid = KvoModuleManager.getModule(GameInfoModule::class.java)?.playingGame?.gid
        val prefs = RuntimeContext.sApplicationContext.getSharedPreferences("${type}_$gid", Context.MODE_PRIVATE)
        val key = req.optString("key")
        if (req.has("value")) {
            prefs.edit().putString(key, req.optString("value")).apply()
        }
        answer(callback, "key" to key, "value" to prefs.getString(key, null))
    }
}

package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.widget.Toast
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.env.RuntimeContext
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Shows the game's "text" to the user for the given duration.
 */
open class ToastHandler(event: CocosProxyType, private val duration: Int) : BaseComHandler(event) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        Toast.makeText(RuntimeContext.sApplicationContext, req.optString("text"), duration).show()
    }
}

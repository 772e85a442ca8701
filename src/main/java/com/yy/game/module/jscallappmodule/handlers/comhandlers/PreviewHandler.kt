package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.content.Intent
import android.net.Uri
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.env.RuntimeContext
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Opens the game's "url" for the user to preview.
 */
class PreviewHandler : BaseComHandler(CocosProxyType.preview) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(req.optString("url"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        RuntimeContext.sApplicationContext.startActivity(intent)
    }
}

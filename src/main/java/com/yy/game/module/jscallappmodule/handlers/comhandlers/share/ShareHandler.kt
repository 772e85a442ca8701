package com.yy.game.module.jscallappmodule.handlers.comhandlers.share

import android.content.Intent
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.env.RuntimeContext
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Shares a text through the system's share sheet and answers that it was handed on.
 */
abstract class ShareHandler(event: CocosProxyType) : BaseComHandler(event, CocosProxyType.valueOf(event.name + "Callback")) {
    abstract fun shareText(req: JSONObject): String

    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText(req))
        RuntimeContext.sApplicationContext.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        answer(callback, "code" to 0)
    }
}

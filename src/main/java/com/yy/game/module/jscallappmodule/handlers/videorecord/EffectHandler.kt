package com.yy.game.module.jscallappmodule.handlers.videorecord

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.game.module.videorecord.VideoRecorderLoader
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.videorecord.IVideoRecord
import org.json.JSONObject

/**
 * Plays the effect zip at "path" (in the game's cache) and answers its "effectId", or a failure
 * "code"; a call with "effectId" removes that effect.
 */
class EffectHandler(private val loader: VideoRecorderLoader) : BaseComHandler(CocosProxyType.recordEffect, CocosProxyType.recordEffectCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        // Whether "effectId" is present decides removal, whatever its value; a value that is not a
        // number removes effect 0.
        if (req.has("effectId")) {
            loader.removeEffect(req.optInt("effectId"))
            // Removal is never answered.
            return
        }
        // A missing "path" is passed on as an empty string.
        loader.addEffectFromZip(req.optString("path"), object : IVideoRecord.IAddEffectCallback {
            override fun onFail(code: Int) = answer(callback, "code" to code)

            // Success always answers code 0 next to the id; a failure answers the loader's code
            // alone.
            override fun onSuccess(id: Int) = answer(callback, "code" to 0, "effectId" to id)
        })
    }
}

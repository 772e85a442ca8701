package com.yy.game.module.jscallappmodule.handlers.videorecord

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.game.module.videorecord.VideoRecorderLoader
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.videorecord.IRecordCallbackV2
import org.json.JSONObject

/**
 * Starts recording, stopped by the loader once it passes "maxDuration" seconds (none when 0): the
 * game hears "start", "progress" each second, then "end" with the path in its cache, or "error".
 */
class StartRecordHandler(private val loader: VideoRecorderLoader) : BaseComHandler(CocosProxyType.startRecord, CocosProxyType.startRecordCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        // All four events answer through the one callback and are told apart by "event"; a missing
        // "maxDuration" reads 0, which means no limit.
        loader.startRecord(object : IRecordCallbackV2 {
            // The start state goes out as "result"; "seconds" is a float, so progress can carry
            // fractions.
            override fun onRecordStart(state: Boolean) = answer(callback, "event" to "start", "result" to state)

            override fun onRecordProgress(seconds: Float) = answer(callback, "event" to "progress", "seconds" to seconds)

            override fun onRecordEnd(path: String) = answer(callback, "event" to "end", "path" to path)

            override fun onRecordError(code: Int) = answer(callback, "event" to "error", "code" to code)
        }, req.optInt("maxDuration"))
    }
}

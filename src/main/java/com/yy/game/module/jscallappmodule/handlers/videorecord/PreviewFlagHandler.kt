/*
 * Copies each preview flag the game sends onto the loader. A call may carry any subset of
 * "enabled", "paused" and "mode", and sends no reply.
 */
package com.yy.game.module.jscallappmodule.handlers.videorecord

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.game.module.videorecord.VideoRecorderLoader
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Sets the preview's flags that the call carries: "enabled", "paused" and "mode".
 */
class PreviewFlagHandler(private val loader: VideoRecorderLoader) : BaseComHandler(CocosProxyType.previewFlag) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        // Each flag is applied only when its key is present, so a call with just "paused" leaves
        // enabled and mode unchanged. optBoolean reads a present non-boolean value, other than the
        // strings "true" and "false", as false.
        if (req.has("enabled")) loader.setPreviewEnabled(req.optBoolean("enabled"))
        if (req.has("paused")) loader.setPreviewPaused(req.optBoolean("paused"))
        if (req.has("mode")) loader.setPreviewMode(req.optBoolean("mode"))
    }
}

/*
 * Asks the loader for a snapshot and sends the game its result code and path on the snapshot
 * callback type. The answer is sent from the callback, not from handle.
 */
package com.yy.game.module.jscallappmodule.handlers.videorecord

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.game.module.videorecord.VideoRecorderLoader
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.videorecord.IVideoRecord
import org.json.JSONObject

/**
 * Takes a picture of the camera and answers its "path" in the game's cache.
 */
class SnapshotHandler(private val loader: VideoRecorderLoader) : BaseComHandler(CocosProxyType.recordSnapshot, CocosProxyType.recordSnapshotCallback) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        // handle returns once the request is passed on. The game is answered only when the loader
        // calls onScreenSnapshot, with result and path exactly as the loader gives them.
        loader.takeSnapshot(object : IVideoRecord.ISnapShotCallback {
            override fun onScreenSnapshot(result: Int, path: String) = answer(callback, "result" to result, "path" to path)
        })
    }
}

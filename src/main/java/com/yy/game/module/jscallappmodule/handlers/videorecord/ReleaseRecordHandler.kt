/*
 * Hands the game's releaseRecord call to the loader's release. The request is not read and the
 * game gets no answer.
 */
package com.yy.game.module.jscallappmodule.handlers.videorecord

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.game.module.videorecord.VideoRecorderLoader
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * The game is done with the camera: the recorder is released.
 */
class ReleaseRecordHandler(private val loader: VideoRecorderLoader) : BaseComHandler(CocosProxyType.releaseRecord) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        // Once the loader is released, RecordLoaderHandler answers "ready" from getPreviewSurface,
        // so the game should not expect the old surface to be there.
        loader.release()
    }
}

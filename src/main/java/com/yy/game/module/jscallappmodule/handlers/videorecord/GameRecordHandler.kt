package com.yy.game.module.jscallappmodule.handlers.videorecord

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.game.module.jscallappmodule.handlers.comhandlers.BaseComHandler
import com.yy.game.module.videorecord.VideoRecorderLoader
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * The game pausing itself ("pause" true) pauses the recording after the tasks queued before it;
 * "pause" false resumes it.
 */
class GameRecordHandler(private val loader: VideoRecorderLoader) : BaseComHandler(CocosProxyType.gameRecord) {
    override fun handle(req: JSONObject, callback: IComGameCallAppCallBack) {
        // A missing "pause" reads false and so resumes. Pausing goes through pauseRecordTask, not
        // pauseRecord as in PauseRecordHandler.
        if (req.optBoolean("pause")) loader.pauseRecordTask() else loader.resumeRecord()
    }
}

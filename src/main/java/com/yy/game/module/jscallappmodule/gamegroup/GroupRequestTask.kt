/*
 * Worker-thread half of a request: it parses the raw game JSON into a GroupRequestEntity and posts
 * the dispatch step to the main thread. It passes itself along so that the response task can reach
 * the handler and the callback.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

class GroupRequestTask(
    internal val handler: GroupRequestHandler,
    private val reqJson: Any?,
    internal val callback: IComGameCallAppCallBack
) : Runnable {

    override fun run() {
        MLog.info(TAG, "callApp reqJson:$reqJson")
        // A request that is not a String is passed to the parser as null.
        val json = reqJson as? String
        val groupRequestEntity =
            JsonParser.parseJsonObject(json, GroupRequestEntity::class.java)
        YYTaskExecutor.postToMainThread(
            GroupResponseTask (
                groupRequestEntity, this
            )
        )
    }

    companion object {
        private const val TAG: String = "GGTAG_GameGroupHandler"
    }
}

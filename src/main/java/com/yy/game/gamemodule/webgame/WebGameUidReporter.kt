/*
 * Runnable that, when params holds a Long under uid, posts callReportGameLoad with that value to
 * the main thread; a missing key or a value of another type does nothing.
 */
package com.yy.game.gamemodule.webgame

import com.yy.base.taskexecutor.YYTaskExecutor

internal class WebGameUidReporter(
    private val webGamePlayer: WebGamePlayer,
    private val params: Map<String, Any?>
) : Runnable {

    override fun run() {
        if (params["uid"] is Long) {
            val uid = params["uid"] as Long
            YYTaskExecutor.postToMainThread {
                WebGamePlayer.callReportGameLoad(webGamePlayer, uid)
            }
        }
    }
}

/*
 * Reads gid and localAdId from the game's String request, then posts a ShowRewardRunnable to the
 * main thread. That runnable carries this request, with its loading hook, presenter and callback.
 */
package com.yy.game.module.ads

import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.base.utils.json.JsonParser

class ParseRewardRequest(val presenter: RewardAdPresent, private val reqJson: Any, val hideLoading: () -> Unit, val callback: IComGameCallAppCallBack) : Runnable {

    override fun run() {
        val json = JsonParser.obtainJSONObject(reqJson as? String)
        val gid = json.optString("gid")
        val localAdId = json.optInt("localAdId")
        YYTaskExecutor.postToMainThread(ShowRewardRunnable(this, localAdId, gid, TransLuaCode))
    }
}

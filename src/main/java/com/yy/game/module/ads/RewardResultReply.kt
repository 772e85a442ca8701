/*
 * Two-argument counterpart of RewardPlayEndReply. It hides the loading dialog first, then replies
 * to the game with gid, localAdId, msg, and the transLuaCode mapping of the code as result.
 */
package com.yy.game.module.ads

import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

class RewardResultReply(private val hideLoading: () -> Unit, private val presenter: RewardAdPresent, private val gid: String, private val localAdId: Int, private val transLuaCode: (Int) -> String, private val callback: IComGameCallAppCallBack) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        hideLoading()
        val response = presenter.toJsonString(
                "gid", gid,
                "localAdId", localAdId,
                "result", transLuaCode(code),
                "msg", msg
        )
        callback.callGame(response)
    }
}

/*
 * Reply invoked when a reward ad finishes playing. It first hides the loading dialog through
 * hideLoading. It then sends the game a JSON string holding gid, localAdId, msg, and the code
 * mapped through transLuaCode as result.
 */
package com.yy.game.module.ads

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

class RewardPlayEndReply(private val hideLoading: () -> Unit, private val presenter: RewardAdPresent, private val gid: String, private val localAdId: Int, private val transLuaCode: (Int) -> String, private val callback: IComGameCallAppCallBack) : (Int, String, AppNotifyGameDefine) -> Unit {
    override fun invoke(code: Int, msg: String, event: AppNotifyGameDefine) {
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

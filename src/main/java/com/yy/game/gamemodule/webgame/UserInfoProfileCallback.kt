/*
 * Turns a profile lookup result into GameUserInfo entries and hands them to
 * WebGamePlayer.callAppGetUserInfoCallback with the stored callbackId. Both success and failure
 * move the report onto YYTaskExecutor. Success uses code 0 with an empty message, and failure uses
 * code 1 with the failure message.
 */
package com.yy.game.gamemodule.webgame

import com.yy.appbase.kvo.UserInfoKS
import com.yy.appbase.service.callback.OnProfileCallback
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.DateUtils
import com.yy.game.module.jscallappmodule.model.GameUserInfo

class UserInfoProfileCallback internal constructor(
    private val webGamePlayer: WebGamePlayer,
    private val userInfoList: MutableList<GameUserInfo>,
    private val callbackId: Int
) : OnProfileCallback {

    override fun onSuccess(id: Int, userInfoKSList: List<UserInfoKS>) {
        YYTaskExecutor.execute {
            MLog.info("WebGamePlayer", "getUserInfoFromApp onSuccess,userInfoKSList =%s ", userInfoKSList)

            // An empty result still reports success, with the list unchanged.
            if (userInfoKSList.isEmpty()) {
                WebGamePlayer.callAppGetUserInfoCallback(webGamePlayer, userInfoList, "", 0, callbackId)
                return@execute
            }

            // Entries are appended to the list passed in, so anything already in it is delivered
            // too. city comes from lastLoginLocation, zodiac is computed from birthday, and
            // lastLoginTime comes from lastLastLoginTime.
            for (userInfoKS in userInfoKSList) {
                val userInfo = GameUserInfo()
                userInfo.avatar = userInfoKS.avatar
                userInfo.birthday = userInfoKS.birthday
                userInfo.nick = userInfoKS.nick
                userInfo.city = userInfoKS.lastLoginLocation
                userInfo.sex = userInfoKS.sex
                userInfo.uid = userInfoKS.uid
                userInfo.zodiac = DateUtils.getZodiac(userInfoKS.birthday)
                userInfo.locationTude = userInfoKS.locationTude
                userInfo.hideLocation = userInfoKS.hideLocation
                userInfo.lastLoginTime = userInfoKS.lastLastLoginTime
                userInfo.firstLoginTime = userInfoKS.firstLoginTime
                userInfoList.add(userInfo)
            }
            WebGamePlayer.callAppGetUserInfoCallback(webGamePlayer, userInfoList, "", 0, callbackId)
        }
    }

    override fun onFail(id: Int, failMsg: String, response: String) {
        // Logged on the calling thread, before the report is queued.
        MLog.info("WebGamePlayer", "getUserInfoFromApp:id = %s,msg = %s,response=%s ", id, failMsg, response)
        YYTaskExecutor.execute {
            WebGamePlayer.callAppGetUserInfoCallback(webGamePlayer, userInfoList, failMsg, 1, callbackId)
        }
    }

    override fun id(): Int {
        return 0
    }
}

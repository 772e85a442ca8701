package com.yy.game.module.ads

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.hiyo.wallet.base.IAdService

/**
 * Runs the reward ad on the main thread: a preloaded ad plays at once, any other is loaded first.
 * Every result hides the loading dialog and answers the game.
 */
class ShowRewardRunnable(private val request: ParseRewardRequest, private val localAdId: Int, private val gid: String, private val transLuaCode: (Int) -> String) : Runnable {
    override fun run() {
        // Without the ad service the dialog is hidden and the game gets no answer.
        val adService = ServiceManagerProxy.getService(IAdService::class.java) ?: return request.hideLoading()
        val presenter = request.presenter
        val hideLoading = request.hideLoading
        val callback = request.callback
        // Both paths take a result reply and a play-end reply. Whichever runs hides the dialog and
        // answers the game.
        if (adService.isRewardAdReady(localAdId)) {
            adService.showRewardAd(localAdId, gid,
                    RewardResultReply(hideLoading, presenter, gid, localAdId, transLuaCode, callback),
                    RewardPlayEndReply(hideLoading, presenter, gid, localAdId, transLuaCode, callback))
        } else {
            adService.loadRewardAd(localAdId, gid,
                    RewardResultReply(hideLoading, presenter, gid, localAdId, transLuaCode, callback),
                    RewardPlayEndReply(hideLoading, presenter, gid, localAdId, transLuaCode, callback))
        }
    }
}

package com.yy.game.module.ads

import android.app.Dialog
import android.app.ProgressDialog
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.game.base.BaseGamePresenter
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import org.json.JSONObject

/**
 * Handles the game's reward video ad requests: a loading dialog shows while the ad loads, and the
 * game is answered with the ad's result.
 */
class RewardAdPresent : BaseGamePresenter() {
    private var loadingDialog: Dialog? = null

    override fun getSupportHandler(): Array<IGameCallAppHandler> {
        return arrayOf(ShowRewardHandler())
    }

    fun showLoadingDialog() {
        // Only one dialog exists at a time, so a second show while one is open is ignored.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(env.context, null, null)
        }
    }

    fun hideLoadingDialog() {
        // The field is cleared so the next show builds a new dialog. Calling this with no dialog
        // open does nothing.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** A JSON object from alternating keys and values. */
    fun toJsonString(vararg kv: Any?): String {
        val json = JSONObject()
        // Pairs are taken in order and an odd trailing key is dropped: ("a", 1, "b") gives
        // {"a":1}. A null key becomes "null".
        for (i in 0 until kv.size - 1 step 2) {
            json.put(kv[i].toString(), kv[i + 1])
        }
        return json.toString()
    }

    inner class ShowRewardHandler : IGameCallAppHandler {
        override fun getTypeCallback(): String? = "hg.showRewardAd.callback"

        override fun getType(): String = "hg.showRewardAd"

        override fun getEventCallback(): CocosProxyType? = CocosProxyType.showRewardAdCallback

        override fun getEvent(): CocosProxyType? = CocosProxyType.showRewardAd

        /**
         * The loading dialog is queued on the main thread before the request is parsed off it; a
         * result that comes first clears its flag, so it then stays closed.
         */
        override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
            val showLoading = ShowRewardLoading(this@RewardAdPresent)
            showLoading.arg = true
            YYTaskExecutor.postToMainThread(showLoading)
            val hideLoading = ShowRewardHideLoading(showLoading, this@RewardAdPresent)
            // A null request is parsed as an empty string.
            YYTaskExecutor.execute(ParseRewardRequest(this@RewardAdPresent, reqJson ?: "", hideLoading, callback))
        }
    }
}

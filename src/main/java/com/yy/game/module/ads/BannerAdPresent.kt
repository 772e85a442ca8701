/*
 * Connects game requests to a banner ad. getSupportHandler exposes two handlers: a show handler
 * that goes through showBanner, and a hide handler that sets the shared container to GONE. One
 * container view is built during init and reused. Each show detaches it from any parent, re-adds
 * it at the bottom of the game view's ad container and asks IAdService to load the unit into it.
 * Replies to the game are JSON with errCode 0 on success and -1 on each failure. onInit must run
 * before any handler fires.
 */
package com.yy.game.module.ads

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYRelativeLayout
import com.yy.base.utils.StringUtils
import com.yy.base.utils.ToastUtils
import com.yy.base.utils.json.JsonParser
import com.yy.game.base.BaseGamePresenter
import com.yy.game.base.GameMvpContext
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.mvp.base.IMvpContext
import com.yy.hiyo.wallet.base.IAdService
import com.yy.socialplatformbase.callback.IAdCallback
import com.yy.socialplatformbase.data.AdEntity
import org.json.JSONObject

/**
 * Handles the game's banner ad requests: one handler shows a banner at the bottom of the game
 * view, the other hides it.
 */
class BannerAdPresent() : BaseGamePresenter() {
    private val logTag = "GameBannerAdPresent"
    /**
     * Created once in initWithContext and reused across every show and hide; reading it before
     * init throws UninitializedPropertyAccessException.
     */
    private lateinit var mBannerContainer: YYRelativeLayout

    /**
     * The base onInit runs first, and only then is the container built from env.context.
     */
    fun initWithContext(mvpContext: GameMvpContext) {
        super.onInit(mvpContext)
        mBannerContainer = YYRelativeLayout(env.context)
    }

    /**
     * The cast throws ClassCastException if the context is not a GameMvpContext.
     */
    override fun onInit(context: IMvpContext) {
        initWithContext(context as GameMvpContext)
    }

    /**
     * Builds fresh handler instances on every call; as inner classes, both act on this presenter's
     * single container.
     */
    override fun getSupportHandler(): Array<IGameCallAppHandler> {
        return arrayOf(ShowBannerHandler(), HideBannerHandler())
    }

    inner class ShowBannerHandler : IGameCallAppHandler {

        /**
         * Name and event on which the show result goes back to the game; the hide handler returns
         * null for both, since it sends no reply.
         */
        override fun getTypeCallback(): String? {
            return "hg.showBannerAd.callback"
        }

        override fun getType(): String {
            return "hg.showBannerAd"
        }

        override fun getEventCallback(): CocosProxyType? {
            return CocosProxyType.showBannerAdCallback
        }

        override fun getEvent(): CocosProxyType? {
            return CocosProxyType.showBannerAd
        }

        /**
         * Only String payloads are handled; any other type is dropped without calling the
         * callback.
         */
        override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
            if (reqJson is String) {
                showBanner(reqJson, callback)
            }
        }
    }

    inner class HideBannerHandler : IGameCallAppHandler {
        override fun getTypeCallback(): String? {
            return null
        }

        override fun getEventCallback(): CocosProxyType? {
            return null
        }

        override fun getType(): String {
            return "hg.hideBannerAd"
        }

        override fun getEvent(): CocosProxyType? {
            return CocosProxyType.hideBannerAd
        }

        override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
            // Hides the banner, which the next show makes visible again; the game gets no reply.
            mBannerContainer.visibility = View.GONE
        }

    }


    private fun attachBannerContainer() {
        // Full width and 50dp tall, pinned to the bottom centre of the parent.
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50f))
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL)

        mBannerContainer.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        // A view can have only one parent, so it is detached first; adding it while still attached
        // would throw IllegalStateException. If adContainer is null, the container stays detached.
        val parentView = mBannerContainer.parent
        if (parentView is ViewGroup) {
            parentView.removeView(mBannerContainer)
        }

        gameRunningEnv.mBaseGameView.adContainer?.addView(mBannerContainer, lp)
    }



    private fun showBanner(params: String?, callback: IComGameCallAppCallBack?) {

        MLog.info(logTag, "show banner ad params:%s", params)
        // Attaching happens before validation, so even a rejected request moves the container into
        // the game view.
        attachBannerContainer()
        if (params == null) {
            val errJson = JsonParser.obtainJSONObject()
            errJson.put("errCode", -1)
            errJson.put("errMsg", "params is null")
            callback?.callGame(errJson.toString())
            return
        }

        val json = JsonParser.obtainJSONObject(params)

        // optInt gives -1 when the key is missing or not numeric, and -1 is treated as no id;
        // {"adUnitId":7} loads unit 7.
        val adId = json.optInt("adUnitId", -1)
        if (adId != -1) {
            // Undoes an earlier hide before the new ad loads.
            mBannerContainer.visibility = View.VISIBLE
            // If no IAdService is registered, nothing loads and the game gets no reply.
            val adService = ServiceManagerProxy.getService(IAdService::class.java)
            adService?.loadAd(adId, mBannerContainer, object : IAdCallback {
                override fun onAdLoadSuccess(adEntity: AdEntity) {

                    MLog.info(logTag, "load add success,ad:%s ，adid:%s", adEntity, adId)
                    val successJson = JsonParser.obtainJSONObject()
                    successJson.put("errCode", 0)
                    successJson.put("errMsg", "")

                    if (callback != null) {
                        callback.callGame(successJson.toString())
                    }
                }

                override fun onError(code: Int, error: String) {

                    // The message carries the loader's code, its error text and the unit id; it is
                    // also toasted in debuggable builds.
                    val errMsg = StringUtils.formatWitUSLocal("load banner ad fail,code:%d,error:%s,adid:%s, tag", code, error, adId)
                    val errJson = JSONObject()
                    errJson.put("errCode", -1)
                    errJson.put("errMsg", errMsg)


                    if (callback != null) {
                        callback.callGame(errJson.toString())
                    }

                    if (RuntimeContext.sIsDebuggable) {
                        ToastUtils.showToast(env.context, errMsg, Toast.LENGTH_SHORT)
                    }
                }

            })
        } else {
            val errJson = JsonParser.obtainJSONObject()
            errJson.put("errCode", -1)
            errJson.put("errMsg", "ad id is empty!")
            callback?.callGame(errJson.toString())
        }

    }
}

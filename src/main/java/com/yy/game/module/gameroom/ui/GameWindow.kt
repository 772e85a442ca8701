/*
 * Adds a hidden, full-size loading page to the base layer at construction. When a game starts, it
 * wires up an MVP context whose presenters each receive the game's context, the environment, the
 * proxy service, a notify router and one shared view holder. startPresenters creates the call-app
 * router and both ad presenters, moves the context to started, then binds a group module to the
 * game. stopPresenters destroys the context and the module and clears both, so a later start
 * builds new ones.
 */
package com.yy.game.module.gameroom.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.yy.framework.core.Environment
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.DefaultWindow
import com.yy.framework.core.ui.UICallBacks
import com.yy.game.base.BaseGamePresenter
import com.yy.game.base.GameMvpContext
import com.yy.game.base.GameViewHolder
import com.yy.game.gamemodule.GameModuleCallback
import com.yy.game.gamemodule.base.gameview.GameView
import com.yy.game.gamemodule.base.gameview.GameViewPresenter
import com.yy.game.module.ads.BannerAdPresent
import com.yy.game.module.ads.RewardAdPresent
import com.yy.game.module.jscallappmodule.ComGameCallAppRouter
import com.yy.game.module.jscallappmodule.gamegroup.GameGroupModule
import com.yy.game.module.router.AppNotifyGameRouter
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.mvp.base.SimpleLifeCycleOwner

/**
 * The window a game plays in: its loading page, and the game's presenters (the call-app route and
 * the ads, shown in the top layer) and group module, which live while the window shows the game.
 */
abstract class GameWindow(
    context: Context,
    callBacks: UICallBacks,
    layerType: AbstractWindow.WindowLayerType,
    val config: GameWindowConfig
) : DefaultWindow(context, callBacks, layerType, "GameWindow") {
    @JvmField
    var mLoadingPage: GameLoadingPage? = GameLoadingPage(context)

    val loadingPage: GameLoadingPage?
        get() = mLoadingPage

    var mvpContext: GameMvpContext? = null
        private set
    private var groupModule: GameGroupModule? = null

    init {
        // The page starts hidden. Because it is added at full size, making it visible covers the
        // content added to the base layer before it.
        mLoadingPage!!.visibility = View.GONE
        baseLayer.addView(mLoadingPage, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Each presenter gets the game's context before its first use; the router gets the callback
     * before the presenters start, so it is in place when they register their handlers.
     */
    fun startPresenters(env: Environment, gameContext: GamePlayContext, proxy: ICocosProxyService, callback: GameModuleCallback) {
        val holder = GameViewHolder()
        // Ads go into the extension layer when the window has one, and into the base layer
        // otherwise.
        holder.mBaseGameView = object : GameView<GameViewPresenter>() {}.apply { adContainer = extLayer ?: baseLayer }
        // The listener runs as each presenter is initialised, so every presenter shares the same
        // holder and gets its own AppNotifyGameRouter over the same proxy.
        val mvp = GameMvpContext(context as FragmentActivity, object : GameMvpContext.PresenterInitListener {
            override fun onPresenterInit(gamePresenter: BaseGamePresenter) {
                gamePresenter.gameContext = gameContext
                gamePresenter.env = env
                gamePresenter.msgService = proxy
                gamePresenter.appNotifyGameRouter = AppNotifyGameRouter(proxy)
                gamePresenter.gameRunningEnv = holder
            }
        })
        mvp.lifecycleOwner = SimpleLifeCycleOwner.of(this)
        mvp.getPresenter(ComGameCallAppRouter::class.java).attachCallback(callback)
        // The returned instances are not kept; these calls only make sure both ad presenters exist
        // before ON_START is sent.
        mvp.getPresenter(BannerAdPresent::class.java)
        mvp.getPresenter(RewardAdPresent::class.java)
        mvp.onEvent(Lifecycle.Event.ON_START)
        mvpContext = mvp
        groupModule = GameGroupModule(env, proxy, AppNotifyGameRouter(proxy)).apply { bindGame(gameContext.gameInfo) }
    }

    /**
     * Because of the null-safe calls, a second stop, or a stop before any start, does nothing.
     */
    fun stopPresenters() {
        mvpContext?.onEvent(Lifecycle.Event.ON_DESTROY)
        mvpContext?.onDestroy()
        mvpContext = null
        groupModule?.destroy()
        groupModule = null
    }
}

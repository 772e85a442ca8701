/*
 * Base presenter for a game session. On the lifecycle ON_START event it picks and initialises a
 * call-app controller, and on destroy it disposes that controller. gameContext, env and msgService
 * must be assigned before start, because the controller is built from them. Subclasses supply
 * handlers by overriding getSupportHandler.
 */
package com.yy.game.base

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.yy.framework.core.Environment
import com.yy.game.module.router.AppNotifyGameRouter
import com.yy.game.module.jscallappmodule.BaseGameCallAppController
import com.yy.game.module.jscallappmodule.GameCallAppController
import com.yy.game.module.jscallappmodule.JsCallAppWebController
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.ISupportHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.mvp.base.BasePresenter

open class BaseGamePresenter : BasePresenter<GameMvpContext>(),GamePresenterContract, ISupportHandler {
    lateinit var gameContext : GamePlayContext
    lateinit var mBaseGameCallAppController : BaseGameCallAppController
    lateinit var env : Environment
    lateinit var msgService : ICocosProxyService
    lateinit var appNotifyGameRouter : AppNotifyGameRouter
    lateinit var gameRunningEnv: GameViewHolder
    /**
     * Web games, as flagged by the game info, get JsCallAppWebController; other games get
     * GameCallAppController. Both receive the same env, msgService and handlers, and init() runs
     * only after the field is assigned.
     */
    private  fun initCallAppController(){
        val info: GameInfo = gameContext.gameInfo
            if (info.isWebGame) {
                mBaseGameCallAppController =
                    JsCallAppWebController(env, msgService, supportHandler)
            } else {
                mBaseGameCallAppController = GameCallAppController(env,msgService, supportHandler)
            }
        mBaseGameCallAppController.init()
    }
    override fun getSupportHandler(): Array<IGameCallAppHandler> {
        // The default is an empty array, so the controller starts with no handlers.
        return emptyArray<IGameCallAppHandler>()
    }
    /**
     * An override that skips super never creates the controller.
     */
    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        initCallAppController()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If onStart never ran, the lateinit field is unassigned and reading it would throw, so
        // dispose only when it was initialized.
        if (this::mBaseGameCallAppController.isInitialized) {
            mBaseGameCallAppController.onDispose()
        }
    }
}

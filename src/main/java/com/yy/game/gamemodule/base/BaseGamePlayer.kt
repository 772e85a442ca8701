package com.yy.game.gamemodule.base

import android.content.Context
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.framework.core.Environment
import com.yy.framework.core.ui.AbstractWindow
import com.yy.game.gamemodule.GameCallAppHandlers
import com.yy.game.gamemodule.GameModuleCallback
import com.yy.game.gamemodule.base.gameview.AbsGameView
import com.yy.game.gamemodule.base.gameview.WindowGameView
import com.yy.game.gamemodule.usercard.UserCardHandler
import com.yy.game.gameproxy.GameProxyCallback
import com.yy.game.module.gameroom.ui.GameWindow
import com.yy.game.module.router.AppNotifyGameRouter
import com.yy.hiyo.game.base.GameResultBean
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.game.service.protocol.IGameLifecycle
import com.yy.hiyo.voice.base.bean.UserSpeakStatus

/**
 * A player that shows its game in a window of its own. Each play builds the game view, registers
 * the player's call-app handlers on the game's call bus, and undoes both on exit.
 */
abstract class BaseGamePlayer(env: Environment?, protected val lifecycle: IGameLifecycle?) : GamePlayer(env),
    WindowGameView.Callback, GameModuleCallback, GameProxyCallback {
    lateinit var curPlayingGameContext: GamePlayContext
    val gameRunningContext: GamePlayContext get() = curPlayingGameContext
    val curPlayingGame: GameInfo get() = curPlayingGameContext.gameInfo
    var gameView: AbsGameView? = null
        private set
    val gameLoader = GameLoader()
    var loadStartTime = 0L
    var gameStartTime = 0L
    val hostContext: Context get() = mContext
    lateinit var cocosMessageProxy: GameBridge
    var notifyGameHandler: AppNotifyGameRouter? = null
    var isGameOver = false
    var isKeepWindow = false
    var mGameResultBean: GameResultBean? = null
    var gameFinishExt = ""
    val mIWindowGameViewCallback: WindowGameView.Callback get() = this
    var uidPairId = ""
    private var loaded = false
    private var callAppHandlers: GameCallAppHandlers? = null

    override fun checkPlay(context: GamePlayContext): Int = onPreloadGame(context)

    override fun startGame(context: GamePlayContext) {
        curPlayingGameContext = context
        resetData()
        loadStartTime = System.currentTimeMillis()
        gameStartTime = loadStartTime
        val proxy = ServiceManagerProxy.getService(ICocosProxyService::class.java)
        cocosMessageProxy = GameBridge(proxy)
        notifyGameHandler = AppNotifyGameRouter(proxy)
        gameView = buildGameView()
        callAppHandlers = createCallAppHandlers()?.also { it.register() }
        onPlayGame(context)
    }

    override fun onLoadFinish(context: GamePlayContext, code: Int) {
        loaded = code == 0
        onLoadGameFinish(context, code)
        if (loaded) {
            onGameReady(context, code)
        }
    }

    override fun onExit(context: GamePlayContext, reason: Int) {
        onGameExit(context, reason)
        callAppHandlers?.unregister()
        callAppHandlers = null
        onPlayGameFinish(context)
    }

    open fun onPreloadGame(context: GamePlayContext): Int = 0

    open fun onPlayGame(context: GamePlayContext) {}

    open fun onLoadGameFinish(context: GamePlayContext, i: Int) {}

    open fun onGameReady(context: GamePlayContext?, i: Int) {}

    open fun onGameExit(context: GamePlayContext, i: Int) {}

    open fun onPlayGameFinish(context: GamePlayContext?) {}

    open fun buildGameView(): AbsGameView? = null

    open fun createCallAppHandlers(): GameCallAppHandlers? = null

    open fun supportCocosProxyTypes(): Array<CocosProxyType> = arrayOf()

    open fun onResourceLoaded(path: String, success: Boolean) {}

    open fun onSpeakStatusChanged(userSpeakStatus: UserSpeakStatus) {}

    open fun onRequestExit() {}

    open fun onUserCancel() {}

    /** Leaving before the game loaded is an escape; its result decides the exit channel. */
    open fun onUserEscape(): Int = 2

    open fun resetData() {
        loaded = false
        isGameOver = false
        mGameResultBean = null
        uidPairId = ""
    }

    /** A game that has not loaded yet is escaped from instead, on the channel that gives. */
    open fun exitGame(code: Int, channel: Int) {
        leaveWithCode(code, if (loaded) channel else onUserEscape())
    }

    open fun finishGame(code: Int) {
        leaveWithCode(code, 0)
    }

    /** With no result page of its own, a player finishes the game once the result is in. */
    open fun showResultPage() {
        finishGame(0)
    }

    open fun onReceiveGameResult(reqJson: String) {}

    fun onGameResult(gameResult: String) {
        onReceiveGameResult(gameResult)
    }

    open fun onGameOver() {
        isGameOver = true
    }

    open fun handleGameResult(resultBean: GameResultBean?) {
        mGameResultBean = resultBean
    }

    fun showUserProfilePanel(uid: Long) {
        UserCardHandler(environment).openUserCard(uid, curPlayingGame)
    }

    override fun onWindowAttach(window: AbstractWindow) {
        super.onWindowAttach(window)
        if (window is GameWindow) {
            window.startPresenters(environment, curPlayingGameContext, cocosMessageProxy.cocosProxyController, this)
        }
    }

    override fun onWindowDetach(window: AbstractWindow) {
        super.onWindowDetach(window)
        if (window is GameWindow) {
            window.stopPresenters()
        }
    }

    override fun showWindow(window: AbstractWindow) = mWindowMgr.pushWindow(window, false)

    override fun hideWindow(window: AbstractWindow) = mWindowMgr.popWindow(false, window)

    override fun getPlayContext(): GamePlayContext = curPlayingGameContext

    override fun getShareData(): String? = null

    /** A window player takes no module or host calls: the game is told so. */
    override fun onModuleCall(type: String, reqJson: String, callback: IComGameCallAppCallBack) {
        onProxyCall(type, reqJson, callback)
    }

    override fun onProxyCall(type: String, reqJson: String, callback: IComGameCallAppCallBack) {
        callback.callGame("{\"code\":-1}")
    }
}

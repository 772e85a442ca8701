/*
 * Runs a game in a window of its own, driven by the game center's play steps. startGame stores the
 * play context, clears per-play state, builds a bridge and a notify router over the proxy service,
 * then the view and the call-app handlers, and finally calls onPlayGame. The load result and the
 * exit go to open hooks, and the exit also unregisters the handlers. Calls from the game arrive
 * through onModuleCall or onProxyCall, are chosen by type in answerCall, and are answered as JSON
 * with a code. curPlayingGameContext must be set by startGame before any getter or call that reads
 * it.
 */
package com.yy.game.gamemodule.base

import android.content.Context
import com.yy.appbase.http.BaseResponseBean
import com.yy.appbase.http.HttpUtil
import com.yy.appbase.http.INetRespCallback
import com.yy.appbase.service.IYYUriService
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
import com.yy.game.module.jscallappmodule.LeaveGameAction
import com.yy.game.module.router.AppNotifyGameRouter
import com.yy.hiyo.channel.base.IChannelCenterService
import com.yy.hiyo.channel.base.bean.MyJoinChannelItem
import com.yy.hiyo.game.base.GameResultBean
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.service.ICocosProxyService
import com.yy.hiyo.game.service.IGameCenterService
import com.yy.hiyo.game.service.IGameInfoService
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.game.service.protocol.IGameLifecycle
import com.yy.hiyo.voice.base.bean.UserSpeakStatus
import okhttp3.Call
import org.json.JSONObject

/**
 * A player that shows its game in a window of its own. Each play builds the game view, registers
 * the player's call-app handlers on the game's call bus, and undoes both on exit.
 */
abstract class BaseGamePlayer(env: Environment?, protected val lifecycle: IGameLifecycle?) : GamePlayer(env),
    WindowGameView.Callback, GameModuleCallback, GameProxyCallback, LeaveGameAction.Module {
    /**
     * lateinit, so reading it, or the getters below that go through it, before the first startGame
     * throws.
     */
    lateinit var curPlayingGameContext: GamePlayContext
    val gameRunningContext: GamePlayContext get() = curPlayingGameContext
    val curPlayingGame: GameInfo get() = curPlayingGameContext.gameInfo
    /**
     * Set only by startGame from buildGameView. It stays null when a subclass builds no view, and
     * hg.gameSmallWindow then gets the null answer.
     */
    var gameView: AbsGameView? = null
        private set
    val gameLoader = GameLoader()
    /**
     * startGame stamps both times with the same moment.
     */
    var loadStartTime = 0L
    var gameStartTime = 0L
    val hostContext: Context get() = mContext
    /**
     * onWindowAttach reads this, so a GameWindow attached before startGame throws on the
     * uninitialized property.
     */
    lateinit var cocosMessageProxy: GameBridge
    var notifyGameHandler: AppNotifyGameRouter? = null
    /**
     * Set by onGameOver, sent back in hg.roomState, and cleared by resetData.
     */
    var isGameOver = false
    var isKeepWindow = false
    var mGameResultBean: GameResultBean? = null
    var gameFinishExt = ""
    val mIWindowGameViewCallback: WindowGameView.Callback get() = this
    var uidPairId = ""
    /**
     * True only after onLoadFinish with code 0. It decides which exit channel exitGame uses.
     */
    private var loaded = false
    /**
     * Kept so onExit unregisters the same instance that startGame registered.
     */
    private var callAppHandlers: GameCallAppHandlers? = null

    /**
     * With the default onPreloadGame every context passes with 0.
     */
    override fun checkPlay(context: GamePlayContext): Int = onPreloadGame(context)

    /**
     * The context is stored first, so the builders and onPlayGame called below can read
     * curPlayingGame.
     */
    override fun startGame(context: GamePlayContext) {
        curPlayingGameContext = context
        // Clears the previous play's load flag, game-over flag, result and uid pair before the new
        // play's timings start.
        resetData()
        loadStartTime = System.currentTimeMillis()
        gameStartTime = loadStartTime
        val proxy = ServiceManagerProxy.getService(ICocosProxyService::class.java)
        cocosMessageProxy = GameBridge(proxy)
        notifyGameHandler = AppNotifyGameRouter(proxy)
        gameView = buildGameView()
        // Registered before onPlayGame, so calls the game makes as soon as it starts can reach the
        // handlers. A null from createCallAppHandlers registers nothing.
        callAppHandlers = createCallAppHandlers()?.also { it.register() }
        onPlayGame(context)
    }

    override fun onLoadFinish(context: GamePlayContext, code: Int) {
        // Any non-zero code counts as not loaded. onLoadGameFinish sees every code, but
        // onGameReady runs only for 0.
        loaded = code == 0
        onLoadGameFinish(context, code)
        if (loaded) {
            onGameReady(context, code)
        }
    }

    override fun onExit(context: GamePlayContext, reason: Int) {
        // The hook runs while the handlers are still registered. Nulling them afterwards keeps a
        // second exit from unregistering again.
        onGameExit(context, reason)
        callAppHandlers?.unregister()
        callAppHandlers = null
        onPlayGameFinish(context)
    }

    open fun onPreloadGame(context: GamePlayContext): Int = 0

    open fun onPlayGame(context: GamePlayContext) {}

    open fun onLoadGameFinish(context: GamePlayContext, code: Int) {}

    open fun onGameReady(context: GamePlayContext?, code: Int) {}

    open fun onGameExit(context: GamePlayContext, reason: Int) {}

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

    /**
     * Only these four fields are cleared; gameFinishExt and isKeepWindow carry over between plays.
     */
    open fun resetData() {
        loaded = false
        isGameOver = false
        mGameResultBean = null
        uidPairId = ""
    }

    /** A game that has not loaded yet is escaped from instead, on the channel that gives. */
    open fun exitGame(code: Int, channel: Int) {
        // Example: exitGame(0, 1) after a load leaves on channel 1, while before the load it
        // leaves on onUserEscape's channel, 2 by default.
        leaveWithCode(code, if (loaded) channel else onUserEscape())
    }

    open fun finishGame(code: Int) {
        // A finished game always leaves on channel 0.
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
        // Needs curPlayingGameContext, so it only works during a play.
        UserCardHandler(environment).openUserCard(uid, curPlayingGame)
    }

    override fun onWindowAttach(window: AbstractWindow) {
        super.onWindowAttach(window)
        // Only a GameWindow gets presenters, started with this player as their callback;
        // onWindowDetach stops them for the same kind of window.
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

    /** Back on the game's window is the user's cancel; a player without a cancel of its own keeps its game. */
    override fun onWindowBackKeyEvent(): Boolean {
        onUserCancel()
        // Always consumes the back key, whether or not onUserCancel does anything.
        return true
    }

    /**
     * WindowGameView's show and hide reach the window manager through these two methods.
     */
    override fun showWindow(window: AbstractWindow) = mWindowMgr.pushWindow(window, false)

    override fun hideWindow(window: AbstractWindow) = mWindowMgr.popWindow(false, window)

    override fun getPlayContext(): GamePlayContext = curPlayingGameContext

    override fun getShareData(): String? = null

    /** Module and host calls take one route; a web game's hg.callAppWithEvent names its call in "event". */
    override fun onModuleCall(type: String, reqJson: String, callback: IComGameCallAppCallBack) {
        onProxyCall(type, reqJson, callback)
    }

    /** The answer carries code 0 and the call's fields, or only code -1 where this play holds nothing for the call. */
    override fun onProxyCall(type: String, reqJson: String, callback: IComGameCallAppCallBack) {
        // An empty string becomes an empty request, and malformed JSON makes the JSONObject
        // constructor throw.
        val req = if (reqJson.isEmpty()) JSONObject() else JSONObject(reqJson)
        // Unwraps one level. Example: type "hg.callAppWithEvent" with event "roomState" recurses
        // as "hg.roomState" with the same reqJson. A missing event recurses as "hg.", which
        // answerCall answers with null.
        if (type == "hg.callAppWithEvent" && req.optString("event") != "callAppWithEvent") {
            return onProxyCall("hg." + req.optString("event"), reqJson, callback)
        }
        // Example: fields {"roomId":"r1","gameOver":false} reach the game as that object plus
        // "code":0, and a null becomes {"code":-1}. A "code" key in the fields is overwritten by
        // 0.
        answerCall(type, req) { fields -> callback.callGame(JSONObject(fields?.plus("code" to 0) ?: mapOf("code" to -1)).toString()) }
    }

    /**
     * Answers a call from the game's room (roomState; roomAction "userCard" with a uid, or "exit"), the
     * game window (gameSmallWindow, "small" true by default) and the registered services: the deep link
     * of redPacketScheme's "scheme", the user's communities, the request of h5GameProxy ("url", "params",
     * "method") and gameModuleAction "joinGame", which leaves this game for the one of "gid".
     */
    open fun answerCall(type: String, req: JSONObject, answer: (Map<String, Any?>?) -> Unit) {
        // Room calls are answered only when the context has a non-empty room id; otherwise they
        // fall through to the null answer.
        val inRoom = !curPlayingGameContext.roomId.isNullOrEmpty()
        val action = req.optString("action")
        val window = gameView?.gameWindow
        when {
            type == "hg.roomState" && inRoom -> answer(mapOf("roomId" to curPlayingGameContext.roomId, "gameOver" to isGameOver))
            type == "hg.roomAction" && inRoom && action == "userCard" -> {
                showUserProfilePanel(req.optLong("uid"))
                answer(emptyMap())
            }
            type == "hg.roomAction" && inRoom && action == "exit" -> {
                // Answers before exiting, so the game gets its reply while it is still running.
                answer(emptyMap())
                exitGame(0, 1)
            }
            type == "hg.redPacketScheme" && req.optString("scheme").isNotEmpty() ->
                answer(if (getServiceManager().getService(IYYUriService::class.java)?.handleUriString(req.optString("scheme")) == true) emptyMap() else null)
            type == "hg.gameSmallWindow" && window != null -> {
                // A missing "small" counts as true: the window scales to 0.4 and the answer is
                // small true. Passing false restores 1 and answers false.
                val scale = if (req.optBoolean("small", true)) SMALL_WINDOW_SCALE else 1f
                window.scaleX = scale
                window.scaleY = scale
                answer(mapOf("small" to (scale < 1f)))
            }
            type == "hg.communityEnable" ->
                getServiceManager().getService(IChannelCenterService::class.java)?.getMyJoinedChannels(object : IChannelCenterService.IGetMyJoinedChannelsCallBack {
                    override fun onSuccess(list: ArrayList<MyJoinChannelItem>) = answer(mapOf("enable" to list.isNotEmpty()))

                    override fun onError(code: Int, e: Exception?) = answer(null)
                }, false) ?: answer(null)
            type == "hg.h5GameProxy" && req.optString("url").isNotEmpty() -> {
                // Each parameter value is sent as its string form, so a nested object goes as its
                // JSON text.
                val params = toMap(req.optJSONObject("params")).mapValues { it.value.toString() }
                // "post" in any case selects POST; any other method passes 0 to httpReq.
                val method = if (req.optString("method").equals("POST", true)) HttpUtil.METHOD_POST else 0
                HttpUtil.httpReq(req.optString("url"), params, method, object : INetRespCallback<Any> {
                    override fun onError(call: Call?, e: Exception?, id: Int) = answer(null)

                    // The raw response text is returned as "data" without being parsed.
                    override fun onResponse(response: String?, res: BaseResponseBean<Any>?, id: Int) = answer(mapOf("data" to response))
                })
            }
            type == "hg.gameModuleAction" && action == "joinGame" -> {
                // An unknown gid answers null and stays in this game. A known one answers first,
                // then leaves with the request's extras, which reach onLeaveGameSuccess.
                val next = getServiceManager().getService(IGameInfoService::class.java)?.getGameInfoByGid(req.optString("gid"))
                if (next == null) {
                    answer(null)
                } else {
                    answer(emptyMap())
                    LeaveGameAction(this).leave(next, toMap(req.optJSONObject("extras")))
                }
            }
            else -> answer(null)
        }
    }

    /** Once this game is left, the game it asked for plays, with the extras it gave. */
    override fun onLeaveGameSuccess(leftGame: GameInfo?, context: GamePlayContext?, gameInfo: GameInfo, extras: Map<*, *>?) {
        val next = GamePlayContext()
        // Keys are turned into strings; the values are kept as they are in the fresh context of
        // the next game.
        extras?.forEach { (key, value) -> next.addExtendValue(key.toString(), value) }
        getServiceManager().getService(IGameCenterService::class.java).joinGame(gameInfo, next)
    }

    /**
     * A null object gives an empty map. Values are whatever JSONObject.get returns, including
     * nested objects and arrays.
     */
    private fun toMap(json: JSONObject?): Map<String, Any> = json?.keys()?.asSequence()?.associateWith { json.get(it) } ?: emptyMap()

    companion object {
        // Scale applied to both axes of the game window when it is made small.
        const val SMALL_WINDOW_SCALE = 0.4f
    }
}

/*
 * Runs a web game in the game window and serves the game's "hg." bridge calls: messageHandler
 * sends each call type to a handler, and handlers that must reply use cocosMessageProxy.callGame
 * with the caller's tag. Loading goes from onPlayGame through initGameView to onLoadGameFinish,
 * which arms a 60-second fallback; reportGameLoad cancels it and reports only once per game, until
 * resetData clears the flag. roomSlot is the shared state for voice: joinVoiceRoom sets it and
 * binds KVO sources so mic changes reach the game, while leaveVoiceRoom and the room-destroy
 * callback clear it. The top bar's close and more buttons lead to the exit flow and to the
 * official-account menu item, which is rebuilt after each successful subscribe switch. Exit ends
 * in onGameExit, which releases the recorder, leaves the voice room and, in match mode, asks for
 * the private-chat room.
 */
package com.yy.game.gamemodule.webgame

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import android.widget.ToggleButton
import com.yy.appbase.account.AccountUtil
import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.dowload.DownloadBussinessGroup
import com.yy.appbase.envsetting.uriprovider.UriProvider
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.kvo.UserInfoKS
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.kvomodule.module.UserInfoModule
import com.yy.appbase.service.callback.OnProfileCallback
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.appbase.service.model.RoomUserMicStatus
import com.yy.appbase.ui.dialog.GameErrorDialog
import com.yy.appbase.ui.toast.TopToastUtils
import com.yy.appbase.util.KeepScreenOnTask
import com.yy.base.env.RuntimeContext
import com.yy.base.event.kvo.KvoEventIntent
import com.yy.base.event.kvo.KvoMethodAnnotation
import com.yy.base.event.kvo.helper.KvoBinder
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYFrameLayout
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.FP
import com.yy.base.utils.ResourceUtils
import com.yy.base.utils.StringUtils
import com.yy.base.utils.ToastUtils
import com.yy.base.utils.URLUtils
import com.yy.base.utils.json.JsonParser
import com.yy.framework.core.BaseMsgDef
import com.yy.framework.core.Environment
import com.yy.framework.core.Notification
import com.yy.framework.core.NotificationCenter
import com.yy.framework.core.NotificationDef
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.DefaultWindow
import com.yy.framework.core.ui.dialog.popmenu.ButtonItem
import com.yy.game.GameResultResources
import com.yy.game.R
import com.yy.game.gamemodule.GameCallAppHandlers
import com.yy.game.gamemodule.GameErrorLogger
import com.yy.game.gamemodule.base.BaseGamePlayer
import com.yy.game.gamemodule.base.gameview.AbsGameView
import com.yy.game.gamemodule.base.gameview.WindowGameView
import com.yy.game.growth.exit.ExitGrowthHelper
import com.yy.game.module.gameroom.ui.GameLoadingPage
import com.yy.game.module.gameroom.ui.GameWindowParams
import com.yy.game.module.jscallappmodule.model.GameUserInfo
import com.yy.game.module.videorecord.VideoRecorderLoader
import com.yy.game.utils.GameFinishReporter
import com.yy.game.utils.GameStateDef
import com.yy.game.utils.UidPairUtils
import com.yy.hiidostatis.api.StatisContent
import com.yy.hiyo.dyres.inner.DResource
import com.yy.hiyo.game.base.helper.GameReportV1
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine
import com.yy.hiyo.game.service.IGameMessageHandler
import com.yy.hiyo.game.service.IGameOfficialMsgService
import com.yy.hiyo.game.service.IGameService
import com.yy.hiyo.game.service.SubscribeOfficialMsgCallback
import com.yy.hiyo.game.service.bean.GameContextDef
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.game.service.protocol.IGameLifecycle
import com.yy.hiyo.voice.base.bean.GameUserSpeakStatus
import com.yy.hiyo.voice.base.bean.MicStatusBean
import com.yy.hiyo.voice.base.bean.UserSpeakStatus
import com.yy.hiyo.voice.base.roomvoice.AbsVoiceRoom
import com.yy.hiyo.voice.base.roomvoice.IRoomLifeCycleCallback
import com.yy.hiyo.voice.base.roomvoice.IRoomManagerService
import com.yy.hiyo.voice.base.roomvoice.RoomSlot
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import downloader.DownloadClient
import java.util.ArrayList
import java.util.HashMap
import net.ihago.base.api.subaccount.GetMySubAccountInfoResp
import net.ihago.base.api.subaccount.PopWindowMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Player for web games hosted in the game window: routes JS-bridge messages from the game, joins
 * and leaves the voice room the game asks for, relays mic and speak states back to the game, and
 * drives the top bar and official-account menu. An AR game records from the camera while it plays.
 */
class WebGamePlayer(env: Environment?, callback: IGameLifecycle?) : BaseGamePlayer(env, callback), WebGameCallAppHandlers.WebGameCallAppCallback,
    VideoRecorderLoader.Callback {

    // 语聊房
    private var roomSlot: RoomSlot<*>? = null
    /**
     * A full-width, wrap-height overlay that initGameView adds to the window's ext layer. The AR
     * recorder is attached to it, and the reference is dropped on exit.
     */
    private var frameLayout: YYFrameLayout? = null
    /**
     * Built lazily by the first updateTopBarState call and set back to null by resetData, so each
     * game builds and announces its own top bar.
     */
    private var shortcutEntrance: GameShortcutEntrance? = null
    /**
     * Opponent uid saved when the result arrives; it is 0 when the context has no other user.
     * sendImRoomShow targets it.
     */
    private var otherUid: Long = 0
    /**
     * Guards reportGameLoad so the game_load event and the start-time report go out at most once
     * per game.
     */
    private var gameLoadReported = false
    /**
     * Pending 60-second fallback armed after a successful load; it is null when none is pending.
     */
    private var loadTimeoutTask: Runnable? = null
    /**
     * The last visibility the game asked for through hg.updateCloseView. updateTopBarState ANDs it
     * with every later show request, so the host cannot bring back a bar the game hid.
     */
    private var gameApiShow = true
    /**
     * Non-null only while an AR game is playing, from onPlayGame until onGameExit.
     */
    private var recorderLoader: VideoRecorderLoader? = null

    init {
        // This registration is what lets notify see foreground changes for the recorder.
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_FOREGROUND_CHANGE, this)
    }

    /** The AR game's recorder pauses with the app and goes on when the app is back in front. */
    override fun notify(notification: Notification) {
        super.notify(notification)
        if (notification.id == NotificationDef.N_FOREGROUND_CHANGE) {
            // An extObj of exactly true resumes the recorder; any other value, including null,
            // pauses it.
            if (notification.extObj == true) recorderLoader?.onHostResume() else recorderLoader?.onHostPause()
        }
    }

    override fun getGameWindow(): DefaultWindow? = gameView?.gameWindow

    override fun getGameContext(): GamePlayContext = gameRunningContext

    /** No record bar here: the snapshot is only logged. */
    override fun setRecordBarVisible(path: String, isMask: Boolean) {
        MLog.info("WebGamePlayer", "snapshot %s mask=%b", path, isMask)
    }

    /**
     * Holds the last speak status sent to the game for each uid, so onUserSpeakStatus can drop
     * repeats.
     */
    private val speakStatusMap: MutableMap<Long, Int> = HashMap()

    /**
     * Subscription state behind the current menu item. Menu events send it as status_type 2 when
     * subscribed and 1 otherwise.
     */
    private var subscribed = false
    /**
     * Holds at most one item, rebuilt by addSubscribeButton; while it is empty the more button
     * opens nothing.
     */
    private val buttonItems: MutableList<ButtonItem> = ArrayList(2)

    /**
     * Added in onWindowAttach and removed in onWindowDetach, so bridge calls are handled only
     * while the game window is attached.
     */
    private val messageHandler: IGameMessageHandler = object : IGameMessageHandler {
        // Only the types listed here reach onMessageHandler. The callback-style types in the list
        // have no branch there and are ignored.
        override fun supportTypes(): Array<String> {
            return arrayOf(
                "hg.updateCloseView",
                "hg.channel.join",
                "hg.channel.exit",
                "hg.channel.operateMic",
                "hg.channel.micState.callback",
                "hg.channel.speakState.callback",
                "hg.channel.operateMic.callback",
                "hg.showUserCard",
                "hg.getUserInfoByUids",
                "hg.getUserInfoByUids.callback",
                "hg.gameLoad"
            )
        }

        // Dispatches on the exact type string. The game's tag is passed on to the handlers that
        // must answer the same call.
        override fun onMessageHandler(type: String, msgObj: Map<String, Any>, tag: Int) {
            if (StringUtils.isEmpty(type)) {
                MLog.error("WebGamePlayer", "type message empty !!!")
                return
            }
            if (type == "hg.updateCloseView") {
                handleShowCloseView(type, msgObj, tag)
            } else if (type == "hg.channel.join") {
                //join room
                joinVoiceRoom(msgObj)
            } else if (type == "hg.channel.exit") {
                leaveVoiceRoom(type, msgObj, tag)
            } else if (type == "hg.channel.operateMic") {
                operateMic(type, msgObj, tag)
            } else if (type == "hg.showUserCard") {
                showUserInfoDialog(msgObj)
            } else if (type == "hg.getUserInfoByUids") {
                getUserInfo(msgObj, tag)
            } else if (type == "hg.gameLoad") {
                handleGameLoad(type, msgObj, tag)
            }
        }
    }

    /**
     * Only a Long code is reported. A missing code, or a number of another type such as Int, is
     * ignored, which leaves the 60-second fallback to report instead.
     */
    private fun handleGameLoad(type: String, params: Map<String, Any?>?, tag: Int) {
        MLog.info("WebGamePlayer", "handleGameLoad params %s", params)
        if (params == null) {
            return
        }
        val code = params["code"]
        if (code is Long) {
            reportGameLoad(code)
        }
    }

    /**
     * Cancels the fallback before the once-only check, so even a repeated report stops the timer.
     * Example: code 0 arriving 3200 ms after loadStartTime sends game_load with status 1 and
     * load_time 3200; any other code sends status 2 with no time.
     */
    private fun reportGameLoad(code: Long) {
        cancelLoadTimeout()
        if (gameLoadReported) {
            MLog.error("WebGamePlayer", "has report game load!!!code:%d", code)
            return
        }
        gameLoadReported = true
        val costTime = System.currentTimeMillis() - loadStartTime
        if (code == 0L) {
            HiidoStatis.reportEvent(
                HiidoEvent.obtain().eventId("game_load")
                    .put("gid", curPlayingGameContext?.gameInfo?.gid)
                    .put("status", "1")
                    .put("load_time", costTime.toString())
            )
        } else {
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("game_load").put("gid", curPlayingGameContext?.gameInfo?.gid).put("status", "2"))
        }
        // The start-time report goes out for both outcomes, with the code as text and the
        // preloaded flag as 1 or 0.
        GameReportV1.reportGameStartPlayedTime(
            curPlayingGameContext?.gameInfo?.gid ?: "",
            costTime,
            code.toString(),
            if (gameLoader?.isPreloaded == true) "1" else "0"
        )
        // Looked up on the calling thread and captured by the debug runnable below.
        val loadErrorMsg = gameLoader?.getLoadErrorMsg(code)
        //debug环境弹出报错信息
        if (RuntimeContext.sIsDebuggable) {
            YYTaskExecutor.postToMainThread(object : Runnable {
                override fun run() {
                    if (loadErrorMsg != null) {
                        val dialog = GameErrorDialog("game load warning", loadErrorMsg, "OK", 0, true)
                        mDialogLinkManager.showDialog(dialog)
                    } else {
                        ToastUtils.showToast(RuntimeContext.sApplicationContext, "report gameload $code", Toast.LENGTH_LONG)
                    }
                }

            })
        }
    }

    /**
     * Takes the pending fallback off the main-thread queue; once the field is null, repeated calls
     * do nothing.
     */
    private fun cancelLoadTimeout() {
        val task = loadTimeoutTask
        if (task != null) {
            YYTaskExecutor.removeRunnableFromMainThread(task)
            loadTimeoutTask = null
        }
    }

    private fun handleShowCloseView(type: String, params: Map<String, Any?>?, tag: Int) {
        MLog.info("WebGamePlayer", "handleShowCloseView params %s", params)
        if (params == null) {
            return
        }
        // Defaults are show true and position 1 when a key is missing or holds another type.
        var show = true
        var position = 1
        val showValue = params["show"]
        val positionValue = params["position"]
        if (showValue is Boolean) {
            show = showValue
        }
        // Stored before updateTopBarState runs, so the AND there already uses the game's new
        // setting.
        gameApiShow = show
        if (positionValue is Long) {
            position = FP.orInt(positionValue)
        }
        updateTopBarState(show, position)
    }

    /**
     * Both show and gameApiShow must be true for the bar and the official entry to appear; for
     * example, show=true with gameApiShow=false hides both. Without a game view it returns early,
     * so no entrance is built.
     */
    private fun updateTopBarState(show: Boolean, position: Int) {
        if (gameView == null) {
            MLog.error("WebGamePlayer", "game window null!!!")
            return
        }
        // On first use, builds the entrance in the window's ext layer, then sends
        // GAME_SHORTCUT_ENTRANCE_SHOW carrying the entrance and the gid.
        if (shortcutEntrance == null) {
            shortcutEntrance = GameShortcutEntrance(hostContext, gameView?.gameWindow?.extLayer,
                object : TopBarCallback {
                    override fun onCloseClick() {
                        onRequestExit()
                    }

                    // The settings click is always reported. The popup and its official_but_show
                    // event follow only once a subscribe item has been built.
                    override fun onMoreClick() {
                        HiidoStatis.reportEvent(
                            HiidoEvent.obtain().eventId("20037895").put("function_id", "settings_but_click").put("gid", curPlayingGameContext?.gameInfo?.gid)
                        )
                        if (buttonItems.isEmpty()) {
                            return
                        }
                        HiidoStatis.reportEvent(
                            HiidoEvent.obtain().eventId("20037895").put("function_id", "official_but_show").put("gid", curPlayingGameContext.gameInfo.gid)
                                .put("status_type", if (subscribed) "2" else "1")
                        )
                        mDialogLinkManager.showCommonPopupDialog(buttonItems, true, true)
                    }

                    // Requests the shortcut dialog with trigger_type 1 and the current gid.
                    override fun onShortcutClick() {
                        val bundle: Bundle = Bundle()
                        bundle.putString("gameId", curPlayingGameContext.gameInfo.gid)
                        bundle.putString("trigger_type", "1")
                        val message = Message()
                        message.what = GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW
                        message.data = bundle
                        sendMessage(message)
                    }
                })
            val message = Message()
            message.what = GrowthMsgDef.GAME_SHORTCUT_ENTRANCE_SHOW
            message.obj = shortcutEntrance
            val bundle = Bundle()
            bundle.putString("gameId", gameRunningContext.gameInfo.gid)
            message.data = bundle
            sendMessage(message)
        }
        MLog.debug("WebGamePlayer", "updateTopBarState show: $show, gameApiSetShow: $gameApiShow position: $position")
        shortcutEntrance?.updateState(show && gameApiShow, position)
        updateOfficialEntry(show && gameApiShow)
    }

    /**
     * Hiding needs no request. Showing asks the official-message service for the game's
     * sub-account and decides from the reply, so the more view appears only after that answer
     * arrives.
     */
    private fun updateOfficialEntry(show: Boolean) {
        if (!show) {
            shortcutEntrance?.showMoreView(false)
        } else {
            val gid = curPlayingGameContext.gameInfo.gid
            val service =
                getServiceManager().getService(IGameOfficialMsgService::class.java)
            service.getSubAccountInfo(gid, object : ICommonCallback<GetMySubAccountInfoResp> {
                override fun onSuccess(data: GetMySubAccountInfoResp, vararg ext: Any?) {
                    MLog.info(
                        "WebGamePlayer",
                        "getSubAccountInfo gid: %s, member: %s",
                        gid,
                        data.pop_modeValue,
                        data.member
                    )
                    // NOTHING mode hides the more view. Otherwise, a non-default member means the
                    // user is already subscribed and the item offers unsubscribe; if not, the item
                    // offers subscribe.
                    if (data.pop_modeValue == PopWindowMode.NOTHING.value) {
                        shortcutEntrance?.showMoreView(false)
                    } else if (!data.member.__isDefaultInstance()) {
                        shortcutEntrance?.showMoreView(true)
                        addSubscribeButton(true, data.info.sub_account_id, gid)
                    } else {
                        shortcutEntrance?.showMoreView(true)
                        addSubscribeButton(false, data.info.sub_account_id, gid)
                    }
                }

                // On failure the more view is hidden and buttonItems keeps whatever it held
                // before.
                override fun onFail(errCode: Int, msg: String, vararg ext: Any?) {
                    MLog.error("WebGamePlayer", "showMoreView onFail errCode: %d, msg: %s", errCode, msg)
                    shortcutEntrance?.showMoreView(false)
                }

            })
        }
    }

    /**
     * Replaces the single menu item, labelled with the game's gname. Its listener captures the
     * state at build time, so the next click reverses that state.
     */
    private fun addSubscribeButton(subscribe: Boolean, officialId: String, gid: String) {
        subscribed = subscribe
        buttonItems.clear()
        val textResId = if (subscribe) R.string.btn_unsubsc_game_official else R.string.btn_subsc_game_official
        buttonItems.add(
            ButtonItem(
                ResourceUtils.getString(textResId, curPlayingGameContext.gameInfo.gname),
                WebGameButtonClickListener(this, subscribe, officialId, gid)
            )
        )
    }

    /**
     * subscribe is the current state: true unsubscribes with officialId and gid, false subscribes
     * with officialId alone. Only success rebuilds the item with the flipped state. Both outcomes
     * report status_type from the old state, with result_type 1 for success and 2 for failure.
     */
    private fun toggleSubscribe(subscribe: Boolean, officialId: String, gid: String) {
        if (subscribe) {
            val service =
                getServiceManager().getService(IGameOfficialMsgService::class.java)
            service.unSubscribe(officialId, gid, object : SubscribeOfficialMsgCallback {
                override fun onFailed(code: Int, msg: String?) {
                    MLog.error("WebGamePlayer", "unSubscribe failed code: %d, msg: %s", code, msg)
                    HiidoStatis.reportEvent(
                        HiidoEvent.obtain().eventId("20037895").put("function_id", "official_but_click").put("gid", curPlayingGameContext.gameInfo.gid)
                            .put("status_type", "2").put("result_type", "2")
                    )
                }

                override fun onSuccess() {
                    ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.tips_unsubscr_success)
                    addSubscribeButton(false, officialId, gid)
                    HiidoStatis.reportEvent(
                        HiidoEvent.obtain().eventId("20037895").put("function_id", "official_but_click").put("gid", curPlayingGameContext.gameInfo.gid)
                            .put("status_type", "2").put("result_type", "1")
                    )
                }
            })
        } else {
            val service =
                getServiceManager().getService(IGameOfficialMsgService::class.java)
            service.subscribe(officialId, object : SubscribeOfficialMsgCallback {
                override fun onFailed(code: Int, msg: String?) {
                    MLog.error("WebGamePlayer", "subscribe failed code: %d, msg: %s", code, msg)
                    HiidoStatis.reportEvent(
                        HiidoEvent.obtain().eventId("20037895").put("function_id", "official_but_click").put("gid", curPlayingGameContext.gameInfo.gid)
                            .put("status_type", "1").put("result_type", "2")
                    )
                }

                override fun onSuccess() {
                    ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.tips_subscr_success)
                    addSubscribeButton(true, officialId, gid)
                    HiidoStatis.reportEvent(
                        HiidoEvent.obtain().eventId("20037895").put("function_id", "official_but_click").put("gid", curPlayingGameContext.gameInfo.gid)
                            .put("status_type", "1").put("result_type", "1")
                    )
                }
            })
        }
    }

    /**
     * Returns 0 when gameInfo is present and 1 otherwise; debug builds throw instead of returning
     * 1.
     */
    override fun onPreloadGame(context: GamePlayContext): Int {
        var result = 0
        if (context.gameInfo != null) {
            //游戏信息不为空时
            result = 0
        } else {
            //异常参数预加载状态处理
            if (RuntimeContext.sIsDebuggable) {
                throw IllegalArgumentException("onPreloadGame game info is null.")
            }
            result = 1
        }
        return result
    }

    /**
     * Called from onPlayGame after the base class has run. It writes the game URL and room id into
     * the context before the loading page is shown.
     */
    private fun initGameView() {
        gameView?.showGameWindow()
        frameLayout = YYFrameLayout(mContext)
        val extLayer = gameView?.gameWindow?.extLayer
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        extLayer?.addView(frameLayout, RelativeLayout.LayoutParams(-1, -2))
        val gameInfo = gameRunningContext.gameInfo
        val modulerUrl = gameInfo.modulerUrl
        // The URL is built from modulerUrl; a fresh room id goes into the same context right
        // after.
        curPlayingGameContext.setGameUrl(gameLoader.buildGameUrl(modulerUrl))
        curPlayingGameContext.setRoomId(gameLoader.generateRoomId())
        gameView?.gameWindow?.loadingPage?.setCallback(object : GameLoadingPage.Callback {
            override fun getLoadingType(): Int {
                // Type 2 applies only to a web indine game that is not AR; AR games and all other
                // games get type 1.
                return if (gameRunningContext.gameInfo.isWebIndineGame && !gameRunningContext.gameInfo.isARGame) 2 else 1
            }

            override fun onCloseClick() {
                // Closing the loading page exits with the same 1002, 2 pair used by the protection
                // task and by a hidden view.
                exitGame(1002, 2)
            }

            override fun getLoadingResource(): DResource? {
                return if (gameRunningContext.gameInfo.isARGame) GameResultResources.arLoadingRes else null
            }
        })
        gameView?.showLoading()
        // The loading tip appears after 2 seconds. onLoadGameFinish removes this task, so a fast
        // load never shows the tip.
        YYTaskExecutor.postToMainThread(loadingStateTask, 2 * 1000L)
    }

    private val loadingStateTask = Runnable {
        val gameInfo = gameRunningContext.gameInfo
        if (gameInfo.isWebIndineGame) {
            // The tip flag is true for web indine games and false for all others.
            gameView?.gameWindow?.mLoadingPage?.showLoadingTip(true)
        } else {
            gameView?.gameWindow?.mLoadingPage?.showLoadingTip(false)
        }
    }

    override fun onPlayGame(context: GamePlayContext) {
        super.onPlayGame(context)
        initGameView()
        // AR only. The recorder needs the frame layout built by initGameView, so it must come
        // after that call.
        if (context.gameInfo.isARGame) {
            recorderLoader = VideoRecorderLoader(environment, this).apply { initRecorder(frameLayout!!, cocosMessageProxy.cocosProxyController, context.gameInfo) }
        }
    }

    /**
     * No cocos proxy types are claimed here; bridge traffic arrives through messageHandler
     * instead.
     */
    override fun supportCocosProxyTypes(): Array<CocosProxyType> {
        return arrayOf()
    }

    override fun onRequestExit() {
        super.onRequestExit()
        val gid = curPlayingGameContext.gameInfo.gid
        // After the base exit request, the growth helper gets the gid and a dialog callback
        // holding this player; onExitConfirmed is reachable from outside only through
        // callExitConfirmed.
        ExitGrowthHelper.checkShow(gid, WebGameExitDialogCallback(this, gid))
    }

    /**
     * With no result, the user left mid-game: the game is told to exit, with hg.pkExit.notify for
     * web games and appGameExit otherwise. protectionReportTask then force-exits after 500 ms
     * unless onPlayGameFinish removes it first. With a result, the result page is shown on the
     * main thread, falling back to finishGame(1) if it throws.
     */
    private fun onExitConfirmed() {
        GameErrorLogger.logInfo("webGame", "on exit dialog ok click")
        if (StringUtils.isEmpty(gameRunningContext.gameResult)) {
            GameErrorLogger.logInfo("webGame", "on user escape form game, gid:%s", if (gameRunningContext.gameInfo != null) gameRunningContext.gameInfo.gid else "")
            cocosMessageProxy.gameProxyService.notifySender.sendNotify(
                gameRunningContext.roomId,
                if (curPlayingGame.isWebGame) "hg.pkExit.notify" else "appGameExit"
            )
            YYTaskExecutor.postToMainThread(protectionReportTask, 500L)
        } else {
            YYTaskExecutor.postToMainThread(object : YYTaskExecutor.RunnableEx() {
                override fun run() {
                    try {
                        showResultPage()
                    } catch (e: Exception) {
                        MLog.error("WebGamePlayer", e)
                        finishGame(1)
                    }
                }
            })
        }
    }

    /**
     * Shows the escape toast and reports a NOT_START finish. It returns 1 for IM or notification
     * entry, 5 for a hago group, and 2 for every other source.
     */
    override fun onUserEscape(): Int {
        TopToastUtils.showToast(ResourceUtils.getString(R.string.user_escape), 0)
        GameFinishReporter.reportGameFinish(
            gameRunningContext.buildGameModel(), (System.currentTimeMillis() - gameStartTime).toInt(), gameRunningContext.from.getId(),
            GameStateDef.GAME_FINISH_REASON.NOT_START.value(), 0, gameFinishExt
        )
        return if (gameRunningContext.from.getId() == IGameService.GAME_FROM.FROM_IM.value() || gameRunningContext.from.getId() == IGameService.GAME_FROM.FROM_NOTIFY.value()) {
            1
        } else if (gameRunningContext.from === GameContextDef.JoinFrom.FROM_HAGO_GROUP) {
            5
        } else 2
    }

    /**
     * Synchronized on this player, like finishGame and onUserSpeakStatus.
     */
    @Synchronized
    override fun onGameExit(context: GamePlayContext, reason: Int) {
        super.onGameExit(context, reason)
        // Teardown order: load timer, recorder, window, voice room, the combined-games download
        // group, then the overlay reference.
        cancelLoadTimeout()
        recorderLoader?.release()
        recorderLoader = null
        // When isKeepWindow is set, the window stays up.
        if (!isKeepWindow) {
            gameView?.hideGameWindow()
        }
        exitVoiceRoom()
        DownloadClient.instance().removeAllByGroup(DownloadBussinessGroup.COMBINED_GAMES_FILE_DOWNLOAD)
        frameLayout = null
        //发送消息弹出私聊房
        if (isMatchMode()) {
            sendImRoomShow()
        }
    }


    /**
     * True only when the stored result bean's ext has matchMode 1; a missing bean or ext counts as
     * false.
     */
    private fun isMatchMode() : Boolean {
        val resultBean = mGameResultBean
        if (resultBean != null) {
            val ext = resultBean.ext
            if (ext != null && ext.matchMode == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Code 0 hides the loading page, shows the bar at position 1, keeps the screen on and starts
     * the 60-second fallback, which reports 1002 unless the game reports first. Code 3 reports an
     * OVER_TIME finish and ends the game. Code 1 only updates the tracker.
     */
    override fun onLoadGameFinish(context: GamePlayContext, code: Int) {
        super.onLoadGameFinish(context, code)
        when (code) {
            0 -> {
                gameView?.hideLoading()
                updateTopBarState(true, 1)
                gameLoader.loadTracker.updateState(0)
                // 加载超时触发, 60s兜底
                val timeoutTask = Runnable { // 超时
                    reportGameLoad(1002L)
                }
                loadTimeoutTask = timeoutTask
                YYTaskExecutor.postToMainThread(timeoutTask, 60 * 1000L)
                KeepScreenOnTask().keepScreenOn(activity)
            }
            1 -> {
                gameLoader.loadTracker.updateState(2)
            }

            3 -> {
                TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.game_loading_fail), 0)
                GameFinishReporter.reportGameFinish(
                    curPlayingGameContext.buildGameModel(), (System.currentTimeMillis() - gameStartTime).toInt(), curPlayingGameContext.from.getId(),
                    GameStateDef.GAME_FINISH_REASON.OVER_TIME.value(), 0, gameFinishExt
                )
                reportTimeoutFail()
                gameLoader.loadTracker.updateState(3)
            }
        }
        // Every code, including codes with no branch, cancels the pending loading-tip task.
        YYTaskExecutor.removeRunnableFromMainThread(loadingStateTask)
    }

    /**
     * Without a game view there is nothing to finish. Games from a hago group finish with 14, all
     * others with 1.
     */
    private fun reportTimeoutFail() {
        if (gameView == null) {
            return
        }
        MLog.info("WebGamePlayer", "timeoutFail")
        if (curPlayingGameContext.from === GameContextDef.JoinFrom.FROM_HAGO_GROUP) {
            finishGame(14)
        } else {
            finishGame(1)
        }
    }

    override fun onWindowAttach(abstractWindow: AbstractWindow) {
        super.onWindowAttach(abstractWindow)
        cocosMessageProxy.cocosProxyController.addGameTypeMessageHandler(messageHandler)
    }

    override fun onWindowDetach(abstractWindow: AbstractWindow) {
        super.onWindowDetach(abstractWindow)
        cocosMessageProxy.cocosProxyController.removeGameTypeMessageHandler(messageHandler)
    }

    ///// 麦位相关

    override fun onSpeakStatusChanged(userSpeakStatus: UserSpeakStatus) {
        onUserSpeakStatus(userSpeakStatus)
    }

    /**
     * Clears per-game top-bar and load state, so the next game rebuilds its entrance and can
     * report its load again.
     */
    override fun resetData() {
        super.resetData()
        shortcutEntrance = null
        gameLoadReported = false
        gameApiShow = true
    }

    /**
     * Every finish path also drops the load fallback, so it cannot fire after the game has ended.
     */
    @Synchronized
    override fun finishGame(code: Int) {
        super.finishGame(code)
        cancelLoadTimeout()
    }

    override fun onUserCancel() {
        exitGame(1004, 2)
    }

    /**
     * Null params are ignored; otherwise the params go to ShowUserInfoTask through
     * YYTaskExecutor.execute.
     */
    private fun showUserInfoDialog(jsonObject: Map<String, Any?>?) {
        MLog.info("WebGamePlayer", "showUserInfoDialog params %s", jsonObject)
        if (jsonObject == null) {
            return
        }
        YYTaskExecutor.execute(ShowUserInfoTask(this, jsonObject))
    }

    /**
     * The session id is the gid, an underscore and the channel id; for example, gid g1 with
     * channelId 42 gives g1_42. joinRoom with type 11 returns the slot directly. Of the lifecycle
     * callbacks, only onRoomDestory acts: it clears roomSlot when its session matches.
     */
    private fun joinVoiceRoom(jsonObject: Map<String, Any>?) {
        MLog.info("WebGamePlayer", "joinVoiceRoom params %s", jsonObject)
        if (jsonObject == null) {
            return
        }
        val channelId = jsonObject["channelId"] as String?
        if (StringUtils.isEmpty(channelId)) {
            // not found channel id
            return
        }
        val sessionId = buildVoiceChannelId(channelId)

        val roomManagerService = getServiceManager().getService(IRoomManagerService::class.java)
        roomSlot = roomManagerService.joinRoom(
            sessionId,
            11, object : IRoomLifeCycleCallback<RoomSlot<*>?> {
                override fun onRoomCreate(room: RoomSlot<*>?, type: Int, vararg e: Any?) {

                }

                override fun onRoomRestart(room: RoomSlot<*>?, type: Int) {

                }

                override fun onRoomResume(room: RoomSlot<*>?, type: Int) {

                }

                override fun onRoomPause(room: RoomSlot<*>?, type: Int) {

                }

                override fun onRoomDestory(room: RoomSlot<*>?, type: Int) {
                    if (StringUtils.equal(room?.room?.mSessionId, roomSlot?.room?.mSessionId)) {
                        roomSlot = null
                    }
                }
            }
        )
        //订阅麦状态
        if (roomSlot != null) {
            // Binding both the user's own status and the room routes their changes to
            // onMyMicStatusChange and onRoomMicStatusChanged.
            if (roomSlot!!.room != null) {
                MLog.info("WebGamePlayer", "joinVoiceRoom success")
                kvoBinder.singleBindSourceTo(roomSlot!!.room.mMyStatus)
                kvoBinder.singleBindSourceTo(roomSlot!!.room)
            }
        }
    }

    /**
     * KVO links and the mic window go first. roomSlot is then cleared at once, so later calls see
     * no room. The room is left only if the session built from the request's channelId matches the
     * slot's; a request for another channel still drops roomSlot but does not leave the room.
     */
    private fun leaveVoiceRoom(type: String, params: Map<String, Any?>?, tag: Int) {
        MLog.info("WebGamePlayer", "leaveVoiceRoom params %s", params)
        if (params == null) {
            return
        }
        kvoBinder.clearAllKvoConnections()
        hideMicWindow()
        if (roomSlot != null) {
            if (roomSlot!!.room == null) {
                roomSlot = null
                return
            }
            // This captured copy lets the task work on the room after the field is cleared.
            val slot = roomSlot!!
            roomSlot = null
            YYTaskExecutor.execute(object : Runnable {
                override fun run() {
                    val channelId = params["channelId"] as String?
                    val channelSessionId = buildVoiceChannelId(channelId)
                    if (slot.room == null) {
                        return
                    }
                    if (!StringUtils.isEmpty(channelSessionId) && channelSessionId == slot.room.mSessionId) {
                        val roomManagerService =
                            getServiceManager().getService(IRoomManagerService::class.java)
                        roomManagerService.leaveRoom(slot, 11)
                    }
                }
            })
        }
    }

    /**
     * Replies through operateMicCallback with code 10 when params are missing, or 6 when no room
     * is joined. Otherwise it replies with changeMicStatus's result and the mic state read
     * afterwards.
     */
    private fun operateMic(type: String, params: Map<String, Any?>?, tag: Int) {
        MLog.info("WebGamePlayer", "operateMic params %s", params)
        if (params == null) {
            operateMicCallback(false, 10, tag)
        } else {
            YYTaskExecutor.execute(object : Runnable {
                override fun run() {
                    val slot = roomSlot
                    if (slot?.room == null) {
                        operateMicCallback(false, 6, tag)
                    } else {
                        val oper = params["operateMic"] as Boolean
                        val ret = slot.room.changeMicStatus(oper)
                        val status = slot.room.myStatus
                        operateMicCallback(status.isMicOpen, ret, tag)
                    }
                }
            })
        }
    }

    /**
     * Replies with an operateMic flag and a code under the caller's original tag.
     */
    private fun operateMicCallback(operateMic: Boolean, code: Int, tag: Int) {
        MLog.info("WebGamePlayer", "operateMicCallback isOpen: %s, code: %s", operateMic, code)
        YYTaskExecutor.execute(object : Runnable {
            public override fun run() {
                val map = HashMap<String, Any>()
                map["operateMic"] = operateMic
                map["code"] = code
                cocosMessageProxy.callGame("hg.channel.operateMic.callback", map, tag)
            }
        })
    }

    @KvoMethodAnnotation(
        name = "micOpen", sourceClass = RoomUserMicStatus::class, thread = 1
    )
    fun onMyMicStatusChange(event: KvoEventIntent) {
        val status = event.source<RoomUserMicStatus>()
        GameErrorLogger.logDebug("webGame", "RoomUserMicStatus %s", status.isMicOpen)
        // Either KVO change resends the whole mic list, not only the entry that changed.
        notifyMicStatusList()
    }

    @KvoMethodAnnotation(
        name = "mRoomUserMicStatusList", sourceClass = AbsVoiceRoom::class, thread = 1
    )
    fun onRoomMicStatusChanged(event: KvoEventIntent) {
        GameErrorLogger.logDebug("webGame", "onRoomMicStatusChanged %s", event)
        notifyMicStatusList()
    }

    /**
     * Sends an empty list when no room is joined. Each entry maps micOpen true to 1 and false to
     * 0.
     */
    private fun notifyMicStatusList() {
        val micList: MutableList<MicStatusBean> = ArrayList()
        if (roomSlot != null) {
            if (roomSlot!!.room != null) {
                for (status in roomSlot!!.room.roomUserMicStatusList) {
                    micList.add(MicStatusBean(status.uid, if (status.isMicOpen) 1 else 0))
                }
            }
        }
        if (notifyGameHandler != null) {
            notifyGameHandler?.notifyGame(micList, AppNotifyGameDefine.OnMicStatusChangeNotify)
        }
    }

    /**
     * Sends changes only: a uid seen for the first time, or a status that differs from the stored
     * one. For example, 1 after 1 is dropped, while 0 after 1 is sent. The map is updated even
     * after game over, when nothing is sent.
     */
    @Synchronized
    fun onUserSpeakStatus(status: UserSpeakStatus?) {
        if (status == null) {
            return
        }
        val speaking: Int? = speakStatusMap[status.uid]
        if (speaking != null && speaking == status.status) {
            return
        }
        speakStatusMap[status.uid] = status.status
        val speakStatusList: MutableList<GameUserSpeakStatus> = ArrayList()
        speakStatusList.add(GameUserSpeakStatus(status.uid, status.status))
        if (!isGameOver && notifyGameHandler != null) {
            notifyGameHandler?.notifyGame(speakStatusList, AppNotifyGameDefine.OnSpeakStatusChangeNotify)
        }
    }

    /**
     * Replies with errCode 1 and an empty list when params are null, uids cannot be parsed, or the
     * array is empty. Otherwise UserInfoModule fetches the users, and the list and tag go to
     * UserInfoProfileCallback.
     */
    private fun getUserInfo(params: Map<String, Any?>?, tag: Int) {
        val userInfos: MutableList<GameUserInfo> = ArrayList()
        MLog.info("WebGamePlayer", "getUserInfo params %s", params)
        if (params == null) {
            MLog.info("WebGamePlayer", "getUserInfo err,arg is empty")
            appGetUserInfoCallback(userInfos, "arg is empty", 1, tag)
            return
        }
        val uids = params["uids"] as String?
        val uidArr: MutableList<Long> = ArrayList()
        try {
            // uids is JSON array text such as [1,2]. optLong gives 0 for any entry that is not a
            // number.
            val array = JSONArray(uids)
            val size = array.length()
            for (n in 0 until size) {
                uidArr.add(array.optLong(n))
            }
        } catch (e: Exception) {
            MLog.error("WebGamePlayer", "getUserInfo err,arg is empty")
            appGetUserInfoCallback(userInfos, "json parse error", 1, tag)
            return
        }
        if (uidArr.size == 0) {
            MLog.info("WebGamePlayer", "getUserInfoFromApp err,arg is empty")
            appGetUserInfoCallback(userInfos, "arg is empty", 1, tag)
            return
        }
        MLog.info("WebGamePlayer", "getUserInfoFromApp,uids:%s", uidArr)
        val module = KvoModuleManager.getModule(UserInfoModule::class.java)
        module.getUserInfos(uidArr, UserInfoProfileCallback(this, userInfos, tag))
    }

    /**
     * The user list is sent as a JSON string under users, next to errMsg and errCode.
     */
    private fun appGetUserInfoCallback(userInfos: List<GameUserInfo>?, errMsg: String, errCode: Int, tag: Int) {
        val map = HashMap<String, Any>()
        val json = JsonParser.toJson(userInfos)
        map["users"] = json
        map["errMsg"] = errMsg
        map["errCode"] = errCode
        cocosMessageProxy.callGame("hg.getUserInfoByUids.callback", map, tag)
        MLog.info("WebGamePlayer", "appGetUserInfoCallback:$map")
    }

    /**
     * Used on game exit with leave type 9. Unlike leaveVoiceRoom, it does not clear roomSlot after
     * leaving; onRoomDestory clears it when the sessions match.
     */
    private fun exitVoiceRoom() {
        kvoBinder.clearAllKvoConnections()
        hideMicWindow()
        if (roomSlot == null) {
            return
        }
        if (roomSlot!!.room == null) {
            roomSlot = null
            return
        }
        val roomManagerService = getServiceManager().getService(IRoomManagerService::class.java)
        roomManagerService.leaveRoom(roomSlot, 9)
    }

    /**
     * Returns null when there is no gid. A null channelId is appended as the text null, for
     * example g1_null.
     */
    private fun buildVoiceChannelId(channelId: String?): String? {
        val gid = curPlayingGameContext?.gameInfo?.gid
        if (gid != null) {
            return StringBuilder(gid).append("_").append(channelId).toString()
        }
        return null
    }

    /**
     * Ties KVO sources to this player's annotated methods; every voice-room exit clears all of its
     * connections.
     */
    private val kvoBinder = KvoBinder(this)

    /**
     * Armed for 500 ms when the user exits without a result. It exits and reports protection_begin
     * unless onPlayGameFinish removes it first.
     */
    private val protectionReportTask: Runnable = object : YYTaskExecutor.RunnableEx() {
        override fun run() {
            exitGame(1002, 2)
            HiidoStatis.reportEvent(
                HiidoEvent.obtain().eventId("20029429")
                    .put("function_id", "protection_begin")
                    .put("gid", gameRunningContext?.gameInfo?.gid)
            )
        }
    }

    override fun onPlayGameFinish(context: GamePlayContext?) {
        super.onPlayGameFinish(context)
        YYTaskExecutor.removeRunnableFromMainThread(protectionReportTask)
    }

    /**
     * The handlers share the cocos proxy controller and get this player as their callback.
     */
    override fun createCallAppHandlers(): GameCallAppHandlers {
        return WebGameCallAppHandlers(getEnvironment(), cocosMessageProxy.cocosProxyController, this)
    }

    /**
     * The voice room the game joined answers its info and shows or hides its mic window, a switch of
     * the user's mic in the game window; without a joined room these calls, but hide, are refused.
     */
    override fun answerCall(type: String, req: JSONObject, answer: (Map<String, Any?>?) -> Unit) {
        val room = roomSlot?.room
        val layer = gameView?.gameWindow?.extLayer
        when {
            // Non-voice types go to the base class, and hide works without a room. Every other
            // voice type needs both a joined room and the ext layer, or it gets null; unknown
            // voice types also get null.
            !type.startsWith("hg.voice") -> super.answerCall(type, req, answer)
            type == "hg.voiceMicWindowHide" -> {
                hideMicWindow()
                answer(emptyMap())
            }
            room == null || layer == null -> answer(null)
            // The info holds the session id plus one uid and micOpen pair per mic entry.
            type == "hg.voiceRoomInfo" -> answer(mapOf("sessionId" to room.mSessionId,
                "mics" to room.roomUserMicStatusList.map { mapOf("uid" to it.uid, "micOpen" to it.isMicOpen) }))
            type == "hg.voiceMicWindowShow" -> {
                // The toggle is found by tag, so repeated shows reuse one button instead of
                // stacking new ones.
                val window = layer.findViewWithTag<ToggleButton>(MIC_WINDOW) ?: ToggleButton(mContext).also {
                    it.tag = MIC_WINDOW
                    layer.addView(it)
                }
                // The listener is detached before isChecked is set, so matching the current mic
                // state does not call changeMicStatus.
                window.setOnCheckedChangeListener(null)
                window.isChecked = room.myStatus.isMicOpen
                window.setOnCheckedChangeListener { _, open -> room.changeMicStatus(open) }
                window.visibility = View.VISIBLE
                answer(emptyMap())
            }
            else -> answer(null)
        }
    }

    /** The mic window goes with the room it switches. */
    private fun hideMicWindow() {
        // The toggle is only hidden, never removed, so a later show finds and reuses it.
        gameView?.gameWindow?.extLayer?.findViewWithTag<View>(MIC_WINDOW)?.visibility = View.GONE
    }

    /**
     * true leads to the exit request. false reports load code 1001, which is ignored if a load was
     * already reported, and then exits.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        if (visibility) {
            onRequestExit()
        } else {
            reportGameLoad(1001L)
            exitGame(1002, 2)
        }
    }

    fun createGameView(): WindowGameView {
        // The window params follow the game's full-screen flag.
        val windowConfig = GameWindowParams(gameRunningContext.gameInfo.isSupportFullScreen)
        val window = WebGameBackgroundWindow(
            this,
            windowConfig,
            mContext,
            this,
            AbstractWindow.WindowLayerType.USE_ALL_LAYER,
            windowConfig
        )
        return WindowGameView(window, mIWindowGameViewCallback)
    }

    override fun onGameReady(context: GamePlayContext?, code: Int) {
        super.onGameReady(context, code)
    }

    override fun buildGameView(): AbsGameView? {
        return createGameView()
    }

    override fun onResourceLoaded(path: String, success: Boolean) {
        super.onResourceLoaded(path, success)
        // The loader is told after the base class has handled the resource.
        gameLoader.onResourceLoaded(path, success)
    }

    /**
     * The result is stored first, so onExitConfirmed sees a non-empty result. The pair id and
     * otherUid use 0 for the opponent when the context has none. Game-over and result handling run
     * in a task, while result_receive is reported immediately.
     */
    override fun onReceiveGameResult(reqJson: String) {
        gameRunningContext.gameResult = reqJson
        val uid = AccountUtil.getUid()
        uidPairId = UidPairUtils.buildPairId(uid, gameRunningContext?.otherUserInfo?.uid ?: 0L)
        otherUid = gameRunningContext?.otherUserInfo?.uid ?: 0L
        YYTaskExecutor.execute(Runnable {
            onGameOver()
            handleGameResult(gameRunningContext.gameResultBean)
        })
        HiidoStatis.reportEvent(
            HiidoEvent.obtain().eventId("20029429")
                .put("function_id", "result_receive")
                .put("gid", gameRunningContext?.gameInfo?.gid)
        )
    }

    /**
     * Opens the private chat with otherUid for this game; onGameExit sends it synchronously.
     */
    private fun sendImRoomShow() {
        val msg = Message.obtain()
        msg.what = BaseMsgDef.IM_ROOM_SHOW
        val bundle = Bundle()
        bundle.putLong("target_uid", otherUid)
        bundle.putString("im_game_id", gameRunningContext.gameInfo.gid)
        bundle.putInt("bundle_im_from", 4)
        bundle.putInt("im_page_scene", 1)
        bundle.putInt("im_panel_type", 1)
        msg.data = bundle
        sendMessageSync(msg)
    }

    /**
     * Needs a Long uid and does nothing when the uid is absent.
     */
    internal class ShowUserInfoTask(private val player: WebGamePlayer, private val params: Map<String, Any?>?) : Runnable {
        public override fun run() {
            val uid = params?.get("uid")
            if (uid == null) {
                return
            }
            player.showUserProfilePanel(uid as Long)
        }
    }

    /**
     * Appends each profile it receives and requests the next one while the module has more. When
     * none remain, it answers the game once, with errCode 0 and all collected users.
     */
    internal class NextUserInfoCallback(
        private val player: WebGamePlayer, private val userInfoList: MutableList<GameUserInfo>, private val tag: Int
    ) : OnProfileCallback {
        override fun onError() {
            MLog.error("WebGamePlayer", "getUserInfo error")
            player.appGetUserInfoCallback(
                userInfoList, "userInfo callback error", 1, tag
            )
        }

        override fun onGetUserInfo(userInfo: UserInfoKS?) {
            if (userInfo == null) {
                MLog.error("WebGamePlayer", "getUserInfo userInfo is null")
                player.appGetUserInfoCallback(
                    userInfoList, "callback userInfo is empty", 1, tag
                )
            } else {
                val gamerUserInfo = GameUserInfo()
                gamerUserInfo.uid = userInfo.uid
                gamerUserInfo.nickname = userInfo.nick
                gamerUserInfo.avatarUrl = userInfo.avatar
                userInfoList.add(gamerUserInfo)
            }
            val module = KvoModuleManager.getModule(UserInfoModule::class.java)
            if (module!!.isRemaining()) {
                module.getNextUserInfo(this)
            } else {
                player.appGetUserInfoCallback(userInfoList, "", 0, tag)
            }
        }
    }

    /**
     * These functions let the helper classes reach a player's private members and context.
     */
    companion object {
        /**
         * Tag used to find the single mic toggle in the ext layer.
         */
        private const val MIC_WINDOW = "micWindow"

        fun callAppGetUserInfoCallback(player: WebGamePlayer, userInfos: List<GameUserInfo>, errMsg: String, errCode: Int, tag: Int) =
            player.appGetUserInfoCallback(userInfos, errMsg, errCode, tag)

        fun getGamePlayContext(player: WebGamePlayer): GamePlayContext = player.gameRunningContext

        fun callToggleSubscribe(player: WebGamePlayer, subscribe: Boolean, officialId: String, gid: String) =
            player.toggleSubscribe(subscribe, officialId, gid)

        fun callExitConfirmed(player: WebGamePlayer) = player.onExitConfirmed()

        fun callReportGameLoad(player: WebGamePlayer, code: Long) = player.reportGameLoad(code)

        /**
         * Uses the configured host when one is set. Otherwise it builds access-api-, then test- on
         * debug builds, then the register country, then a suffix from URLUtils. Either way, the
         * result is checked against the uid's service country.
         */
        fun getWebGameUrl(): String {
            val configUrl = UriProvider.getWebGameHost()
            val result = if (TextUtils.isEmpty(configUrl)) {
                "https://" + "access-api-" + (if (RuntimeContext.sIsDebuggable) "test-" else "") +
                        AccountUtil.registerCountry() + URLUtils.replaceHostSuffix(".service.example")
            } else {
                "https://$configUrl"
            }
            reportHostMismatch(result, AccountUtil.registerCountry())
            return result
        }

        /**
         * Reports when the uid's country is known and either the URL lacks it (ignoring case) or
         * it differs from the register country. An empty country skips the check.
         */
        private fun reportHostMismatch(configUrl: String, registerCountry: String) {
            val currentCountry = UriProvider.getUidServiceCountryCode(AccountUtil.getUid())
            if (currentCountry.isNotEmpty() && (
                    !configUrl.contains(currentCountry, true) || registerCountry != currentCountry)
            ) {
                val statisContent = StatisContent()
                statisContent.put("act", "hagoperf")
                statisContent.put("perftype", "login_gamehost")
                statisContent.put("sfield", currentCountry)
                statisContent.put("sfieldtwo", configUrl)
                statisContent.put("sfieldthree", registerCountry)
                HiidoStatis.reportContent(statisContent)
            }
        }
    }
}

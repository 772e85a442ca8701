/*
 * Builds the fixed table of game-call-app handlers for one game session and owns the helpers they
 * share. attachCallback must run first: it stores the module callback and creates the event
 * handler and the video helper, and getSupportHandler reads all of these. getSupportHandler fills
 * a 50-slot array, and several handlers receive the same callback cast to GameProxyCallback.
 * Handlers for event-based calls are registered only for web games. onDestroy tears the event
 * handler down after the base presenter.
 */
package com.yy.game.module.jscallappmodule

import com.yy.game.base.BaseGamePresenter
import com.yy.game.gamemodule.GameModuleCallback
import com.yy.game.gameproxy.GameProxyCallback
import com.yy.game.module.gamevideo.GameVideoCreateHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.CommonInfoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.CommunityEnableHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.EncUidHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.EnvironmentHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.FirstRechargeDialogHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameActionHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameCloseHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameConfigHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameDataHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameEventHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameInfoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameInitParamHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameLoggerHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameMessageHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameModuleActionHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameNoticeHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameParamHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameSettingHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameSmallWindowHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameStatusHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameTipHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameViewInitHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.H5GameLoadHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.H5GameProxyHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.H5GameReadyHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.H5GameStartHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.H5GameStateHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.H5GameViewHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.JoinFromHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.PreviewHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RedPacketSchemeHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RoomActionHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RoomStateHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.SmallWindowStatHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.SurpriseGiftAnimHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.VideoInfoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.VoiceMicWindowHideHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.VoiceMicWindowShowHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.VoiceRoomInfoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.platform.AnimationDownloadHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.platform.PkResultHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.platform.PlatformFinanceHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.share.ShareActionHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.share.ShareLinkHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.share.ShareRoomHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.video.VideoCreateHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.video.VideoDestroyHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.video.VideoPauseHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.video.VideoPlayHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

/**
 *
 * 游戏call app路由
 *
 */
class ComGameCallAppRouter : BaseGamePresenter() {
    /**
     * Set by attachCallback. Reading it earlier throws, because it is lateinit.
     */
    lateinit var callback: GameModuleCallback
    /**
     * One instance is shared by the four video handlers, so they all act on the same video state.
     */
    private lateinit var gameVideoCreateHandler: GameVideoCreateHandler

    /**
     * Created in attachCallback and destroyed in onDestroy. It is registered only when the game is
     * a web game.
     */
    private lateinit var comGameCallAppWithEventHandler: ComGameCallAppWithEventHandler


    /**
     * Needs attachCallback to have run, since it reads callback and gameVideoCreateHandler. It
     * also reads gameContext and env from the base presenter. Each call builds new handler
     * instances.
     */
    override fun getSupportHandler(): Array<IGameCallAppHandler> {
        // The array size must match the highest index plus one. Any slot left null makes
        // requireNoNulls throw, and a slot past 49 throws an index error.
        val comGameHandlers: Array<IGameCallAppHandler?> = arrayOfNulls(50)
        comGameHandlers[0] = JoinFromHandler(gameContext.mFrom.id)
        comGameHandlers[1] = CommonInfoHandler()

        comGameHandlers[2] = H5GameStartHandler()
        comGameHandlers[3] = H5GameReadyHandler()
        comGameHandlers[4] = H5GameLoadHandler()

        comGameHandlers[5] = GameCloseHandler()

        comGameHandlers[6] = H5GameStateHandler()
        // The callback stored by attachCallback must also implement GameProxyCallback, or this
        // cast and the later ones throw ClassCastException.
        comGameHandlers[7] = H5GameProxyHandler(callback as GameProxyCallback)
        comGameHandlers[8] = H5GameViewHandler()
        comGameHandlers[9] = GameViewInitHandler(gameContext.gameInfo)
        comGameHandlers[10] = GameLoggerHandler()
        comGameHandlers[11] = CommunityEnableHandler(callback as GameProxyCallback)
        comGameHandlers[12] = GameInitParamHandler()
        comGameHandlers[13] = SurpriseGiftAnimHandler()
        comGameHandlers[14] = PlatformFinanceHandler()
        comGameHandlers[15] = PkResultHandler()
        comGameHandlers[16] = AnimationDownloadHandler()
        comGameHandlers[17] = GameInfoHandler(gameContext.gameInfo)
        comGameHandlers[18] = FirstRechargeDialogHandler(gameContext.gameInfo)
        comGameHandlers[19] = ShareRoomHandler(gameContext)
        comGameHandlers[20] = GameParamHandler()
        comGameHandlers[21] = VideoInfoHandler()
        comGameHandlers[22] = PreviewHandler()
        comGameHandlers[23] = EnvironmentHandler(env)
        comGameHandlers[24] = FirstRechargeDialogHandler(gameContext.gameInfo)
        comGameHandlers[25] = GameStatusHandler()
        comGameHandlers[26] = GameEventHandler()
        comGameHandlers[27] = GameConfigHandler()
        comGameHandlers[28] = ShareActionHandler(gameContext)
        comGameHandlers[29] = GameDataHandler()
        comGameHandlers[30] = GameActionHandler()
        comGameHandlers[31] = GameModuleActionHandler(callback)

        // 游戏视频相关接口
        comGameHandlers[32] = VideoCreateHandler(gameVideoCreateHandler)
        comGameHandlers[33] = VideoPlayHandler(gameVideoCreateHandler)
        comGameHandlers[34] = VideoPauseHandler(gameVideoCreateHandler)
        comGameHandlers[35] = VideoDestroyHandler(gameVideoCreateHandler)

        comGameHandlers[36] = VoiceRoomInfoHandler(callback)

        comGameHandlers[37] = GameSmallWindowHandler(callback as GameProxyCallback)
        comGameHandlers[38] = SmallWindowStatHandler()

        // getShareData() is read once here. Share data that changes after the table is built does
        // not reach this handler.
        comGameHandlers[39] = ShareLinkHandler(gameContext, callback.getShareData())

        comGameHandlers[40] = GameTipHandler()

        comGameHandlers[41] = VoiceMicWindowShowHandler(callback as GameProxyCallback)
        comGameHandlers[42] = VoiceMicWindowHideHandler(callback as GameProxyCallback)

        comGameHandlers[43] = EncUidHandler()
        comGameHandlers[44] = RoomStateHandler(callback)

        comGameHandlers[45] = RedPacketSchemeHandler(callback as GameProxyCallback)
        comGameHandlers[46] = GameMessageHandler()

        comGameHandlers[47] = RoomActionHandler(callback)
        comGameHandlers[48] = GameNoticeHandler()
        comGameHandlers[49] = GameSettingHandler()

        // Turns the array into a non-null array and throws IllegalArgumentException if any slot is
        // still null.
        return comGameHandlers.requireNoNulls()
    }


    /**
     * Sets the callback first, because the helpers built below take it. The gameContext must
     * already hold its gameInfo.
     */
    fun attachCallback(callback: GameModuleCallback) {
        this.callback = callback
        comGameCallAppWithEventHandler = ComGameCallAppWithEventHandler(env, callback, msgService)

        gameVideoCreateHandler = GameVideoCreateHandler(env, appNotifyGameRouter, callback)
        gameVideoCreateHandler.setGameInfo(gameContext.gameInfo)

        //web游戏callApp
        val gameInfo = gameContext.gameInfo
        // For a game that is not a web game, the event handler is created but never registered.
        if (gameInfo.isWebGame) {
            comGameCallAppWithEventHandler.register()
        }
    }

    /**
     * destroy() is called whether or not register() ran. It needs attachCallback to have run, or
     * the lateinit field throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        comGameCallAppWithEventHandler.destroy()
    }
}

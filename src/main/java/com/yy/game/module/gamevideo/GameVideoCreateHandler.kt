/*
 * Creates a VideoView for each createVideo request from the request's url and adds it to the base
 * layer of whichever window is current at that moment. The game receives a new integer id for the
 * video, and playVideo, pauseVideo and destroyVideo look the view up by the request's id. Apart
 * from creation, every call answers the game with that id and a code, 0 when the video was found
 * and -1 otherwise.
 */
package com.yy.game.module.gamevideo

import android.view.ViewGroup
import android.widget.VideoView
import com.yy.framework.core.Environment
import com.yy.game.gamemodule.GameModuleCallback
import com.yy.game.module.router.AppNotifyGameRouter
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * Shows the game's videos over the current window, each by its id, and tells the game when one
 * has played to its end.
 */
class GameVideoCreateHandler(private val env: Environment, private val router: AppNotifyGameRouter, callback: GameModuleCallback) : IGameVideoHandler {
    private val videos = HashMap<Int, VideoView>()
    /**
     * Ids count up from 1 and are not reused by this handler: the first video gets 1 and the
     * second gets 2, even if the first has been destroyed.
     */
    private var nextId = 1
    private var gameInfo: GameInfo? = null

    fun setGameInfo(gameInfo: GameInfo) {
        this.gameInfo = gameInfo
    }

    override fun createVideo(req: JSONObject, callback: IComGameCallAppCallBack) {
        val id = nextId++
        val video = VideoView(env.context)
        video.setVideoPath(req.optString("url"))
        video.setOnCompletionListener {
            // The end notice carries the video's id and the gid from the most recent setGameInfo.
            router.notifyGame(JSONObject(mapOf("id" to id, "gid" to gameInfo?.gid)).toString(), AppNotifyGameDefine.VideoPlayEndNotify)
        }
        env.windowManager.currentWindow.baseLayer.addView(video)
        videos[id] = video
        callback.callGame(JSONObject(mapOf("id" to id)).toString())
    }

    override fun playVideo(req: JSONObject, callback: IComGameCallAppCallBack) = withVideo(req, callback) { it.start() }

    override fun pauseVideo(req: JSONObject, callback: IComGameCallAppCallBack) = withVideo(req, callback) { it.pause() }

    override fun destroyVideo(req: JSONObject, callback: IComGameCallAppCallBack) = withVideo(req, callback) {
        it.stopPlayback()
        (it.parent as? ViewGroup)?.removeView(it)
        videos.remove(req.optInt("id"))
    }

    private fun withVideo(req: JSONObject, callback: IComGameCallAppCallBack, action: (VideoView) -> Unit) {
        // optInt gives 0 for a missing or non-numeric id, and since ids start at 1, no video
        // matches; the answer then carries code -1.
        val video = videos[req.optInt("id")]
        if (video != null) {
            action(video)
        }
        callback.callGame(JSONObject(mapOf("id" to req.optInt("id"), "code" to if (video != null) 0 else -1)).toString())
    }
}

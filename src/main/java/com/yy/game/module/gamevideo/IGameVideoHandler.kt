package com.yy.game.module.gamevideo

import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import org.json.JSONObject

/**
 * The videos a game shows: created from a url, then played, paused and destroyed by their id.
 */
interface IGameVideoHandler {
    /**
     * Every call answers through its callback. create answers with the new id.
     */
    fun createVideo(req: JSONObject, callback: IComGameCallAppCallBack)
    fun playVideo(req: JSONObject, callback: IComGameCallAppCallBack)
    fun pauseVideo(req: JSONObject, callback: IComGameCallAppCallBack)
    fun destroyVideo(req: JSONObject, callback: IComGameCallAppCallBack)
}

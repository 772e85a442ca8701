/*
 * Replies to one game call by passing the stored context string, the sequence id, the answer event
 * and the result to the proxy service's callGameFunction.
 */
package com.yy.game.module.jscallappmodule

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.service.ICocosProxyService

/**
 * callApp回调，按事件回调游戏：answers the call (context, seqId) on the handler's answer event.
 */
class GameCallAppCallBack(private val context: String, private val seqId: Long, private val service: ICocosProxyService) : IComGameCallAppCallBack {
    /**
     * This stays null until setEventCallback is called, and callGame then passes null as the
     * event.
     */
    private var eventCallback: CocosProxyType? = null

    fun setEventCallback(eventCallback: CocosProxyType) {
        this.eventCallback = eventCallback
    }

    override fun <T> callGame(res: T) {
        service.callGameFunction(context, seqId, eventCallback, res)
    }
}

/*
 * Connects the cocos proxy service to a fixed set of game-call-app handlers. registerHandlers adds
 * this object as the function for each handler's event type. onDispose removes those same types.
 * call sends each incoming event to the first handler whose type has a matching event number and
 * hands it a new callback tied to that request.
 */
package com.yy.game.module.jscallappmodule

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction
import com.yy.base.logger.MLog
import com.yy.base.utils.FP
import com.yy.framework.core.Environment
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.game.service.ICocosProxyService

import java.util.Vector

/**
 *
 * App响应游戏回调
 */
class GameCallAppController(env: Environment?, cocosProxyService: ICocosProxyService?, supportHandlers: Array<IGameCallAppHandler>) : BaseGameCallAppController(env, cocosProxyService, supportHandlers), IGameCallAppFunction {

    /**
     * Each type maps to this one object, so call must work out which handler owns the event.
     */
    override fun registerHandlers() {
        if (!FP.empty(getSupportTypes())) {
            for (type in getSupportTypes()) {
                cocosProxyService.addGameCallAppFunction(type, this)
            }
        }
    }

    override fun onDispose() {
        super.onDispose()
        for (type in getSupportTypes()) {
            cocosProxyService.removeGameCallAppFunction(type)
        }
    }

    /**
     * Handlers whose event is null are left out, so they are never registered or reached by call.
     * Duplicate types stay in the list.
     */
    fun getSupportTypes(): Array<CocosProxyType> {
        val types = ArrayList<CocosProxyType>()
        for (handler in gameCallAppHandlers) {
            val cocosProxyType = handler.event
            if (cocosProxyType != null) {
                types.add(cocosProxyType)
            }
        }
        return types.toTypedArray()
    }


    /**
     * Only the first argument is used as the request JSON, and it is empty when there are no
     * arguments. The result always goes back through the callback, so the return value is always
     * an empty string. If no handler matches, nothing is called.
     */
    override fun call(context: String, seqId: Long, event: Int, args: Vector<String>): String {
        var reqJson = ""
        if (args.size > 0) {
            reqJson = args[0]
        }
        val callBack = GameCallAppCallBack(context, seqId, cocosProxyService)
        MLog.info(TAG, "context =JScall type = %s,reqJson=%s", event, reqJson)
        for (handler in gameCallAppHandlers) {
            val cocosProxyType = handler.event
            // The loop stops at the first match. Any later handler with the same event number is
            // never called.
            if (cocosProxyType != null && cocosProxyType.event == event) {
                val gameCallAppEvent = handler.eventCallback
                if (gameCallAppEvent != null) {
                    callBack.setEventCallback(gameCallAppEvent)
                }
                handler.callApp(reqJson, callBack)
                break
            }
        }
        return ""
    }

    companion object {
        private const val TAG = "BaseGameCallAppController"
    }

}

/*
 * Sends app results back into the game through the cocos proxy service, tagged with the tag passed
 * in at construction. The tag goes with every call. Values are split by runtime type: maps go to
 * callGameWithTypeMap, and anything else goes to callGameWithType together with an object id.
 * callGame uses the call type and id set earlier through the setters, while notifyGame takes the
 * type and id on each call.
 */
package com.yy.game.module.jscallappmodule

import com.yy.base.logger.MLog
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.service.ICocosProxyService

/**
 *
 * callApp回调，按类型回调游戏
 *
 */
class CallGameByTypeCallBack(private val tag: Int, private  val cocosProxyService: ICocosProxyService) : IComGameCallAppCallBack {
    override fun getId(): Long {
        return objectId
    }

    private val logTag: String = "CallGameByType"

    private lateinit var callType: String

    /**
     * Stays 0 until setObjectId is called, and getId and callGame then report 0.
     */
    private var objectId = 0L


    fun setCallType(callType: String) {
        this.callType = callType
    }

    fun setObjectId(objectId: Long) {
        this.objectId = objectId
    }

    override fun <T: Any> notifyGameWithOutReg(res: T, baseGameNotify: AppNotifyGameDefine, objectId: Long) {
        notifyGame(res, baseGameNotify, objectId)
    }

    /**
     * For a Map, the objectId argument is not passed on. Strings and all other values go the same
     * way with it.
     */
    fun <T> notifyGame(res: T, baseGameNotify: AppNotifyGameDefine, objectId: Long) {
        if (res is String) {
            cocosProxyService.callGameWithType(baseGameNotify.type, res, tag, objectId)
        } else if (res is Map<*, *>) {
            cocosProxyService.callGameWithTypeMap(baseGameNotify.type, res, tag)
        } else {
            cocosProxyService.callGameWithType(baseGameNotify.type, res, tag, objectId)
        }
    }


    /**
     * setCallType must be called before this, or reading the lateinit callType throws. Only the
     * map branch catches and logs exceptions. A null res falls to the last branch.
     */
    override fun <T : Any> callGame(res: T?) {
        if ((res is Map<*, *>)) {
            try {
                cocosProxyService.callGameWithTypeMap(callType, res, tag)
            } catch (e: Exception) {
                MLog.error(logTag, "tag:$tag, e:$e")
            }
        }else if (res is String) {
            cocosProxyService.callGameWithType(callType, res, tag, id)
        } else {
            cocosProxyService.callGameWithType(callType, res, tag, id)
        }
    }
}

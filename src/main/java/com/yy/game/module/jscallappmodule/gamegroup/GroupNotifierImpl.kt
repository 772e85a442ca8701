/*
 * Carries results and pushes from group processors back to the game. Notifications are serialized
 * to JSON and sent through the router as GroupMsgNotify, while responses go to the callback stored
 * on the request entity.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupFunc
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine

class GroupNotifierImpl(
        private val handler: GroupRequestHandler) : GroupNotifier {
    override fun getGroupFunc(): GroupFunc {
        return handler.iGameGroupFunc
    }

    override fun onNotify(groupNotification: GroupRequestEntity) {
        val runnable = Runnable {
            MLog.info(TAG, "onGroupNotificationNotify $groupNotification")
            getGroupFunc().router.notifyGame(JsonParser.toJson(groupNotification), AppNotifyGameDefine.GroupMsgNotify)
        }
        // keep the notification work off the main thread
        if (YYTaskExecutor.isMainThread()) {
            // On the main thread the work is queued on the task executor; from any other thread it
            // runs inline at once.
            YYTaskExecutor.execute(runnable)
        } else {
            runnable.run()
        }
    }

    override fun onResponse(groupRequestEntity: GroupRequestEntity) {
        MLog.info(TAG, "onResponseNotify $groupRequestEntity")
        groupRequestEntity.callback?.callGame(groupRequestEntity)
        // Cleared after the call, so a second onResponse for the same entity does nothing and the
        // callback is no longer held.
        groupRequestEntity.callback = null
    }

    companion object {
        private const val TAG: String = "GGTAG_GameGroupHandler"
    }
}

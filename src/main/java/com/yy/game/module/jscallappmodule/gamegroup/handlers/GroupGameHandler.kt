package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupProcessor
import com.yy.hiyo.channel.base.IChannel
import org.json.JSONObject

/**
 * The current game's group: answers "game/info" with the game's gid and name.
 */
class GroupGameHandler : GroupProcessor {
    private var notifier: GroupNotifier? = null

    fun setup(groupId: String, channel: IChannel, notifier: GroupNotifier) {
        this.notifier = notifier
    }

    override fun handle(requestEntity: GroupRequestEntity): Boolean {
        val notifier = notifier ?: return false
        if (requestEntity.uri != "game/info") {
            return false
        }
        val gameInfo = notifier.getGroupFunc().gameInfo
        requestEntity.response = JSONObject().put("gid", gameInfo?.gid).put("gname", gameInfo?.gname).toString()
        notifier.onResponse(requestEntity)
        return true
    }

    override fun release() {
        notifier = null
    }
}

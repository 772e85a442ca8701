package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupProcessor
import com.yy.hiyo.channel.base.IChannel
import org.json.JSONArray

/**
 * The current game's room: answers "room/members" with the uids in the game's channel.
 */
class GroupRoomHandler : GroupProcessor {
    private var channel: IChannel? = null
    private var notifier: GroupNotifier? = null

    fun setup(groupId: String, channel: IChannel, notifier: GroupNotifier) {
        this.channel = channel
        this.notifier = notifier
    }

    override fun handle(requestEntity: GroupRequestEntity): Boolean {
        val channel = channel ?: return false
        if (requestEntity.uri != "room/members") {
            return false
        }
        requestEntity.response = JSONArray(channel.members).toString()
        notifier?.onResponse(requestEntity)
        return true
    }

    override fun release() {
        channel = null
    }
}

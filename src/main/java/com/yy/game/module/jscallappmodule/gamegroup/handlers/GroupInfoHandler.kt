package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupProcessor
import com.yy.hiyo.channel.base.IChannel
import org.json.JSONObject

/**
 * A channel group's info: answers "info/get" with the channel's id, name and member count.
 */
class GroupInfoHandler : GroupProcessor {
    private var channel: IChannel? = null
    private var notifier: GroupNotifier? = null

    fun setup(groupId: String, channel: IChannel, notifier: GroupNotifier) {
        this.channel = channel
        this.notifier = notifier
    }

    override fun handle(requestEntity: GroupRequestEntity): Boolean {
        val channel = channel ?: return false
        if (requestEntity.uri != "info/get") {
            return false
        }
        requestEntity.response = JSONObject().put("channelId", channel.channelId).put("name", channel.name)
                .put("memberCount", channel.members.size).toString()
        notifier?.onResponse(requestEntity)
        return true
    }

    override fun release() {
        channel = null
    }
}

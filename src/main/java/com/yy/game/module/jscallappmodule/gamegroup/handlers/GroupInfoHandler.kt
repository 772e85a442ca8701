package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.hiyo.channel.base.IChannel
import org.json.JSONObject

/**
 * A channel group's info: answers "info/get" with the channel's id, name and member count.
 */
class GroupInfoHandler : BaseGroupProcessor("info/get") {
    override fun answer(requestEntity: GroupRequestEntity, channel: IChannel, notifier: GroupNotifier) {
        // memberCount is the member count at answer time, so a channel of three members gives 3.
        requestEntity.response = JSONObject().put("channelId", channel.channelId).put("name", channel.name)
                .put("memberCount", channel.members.size).toString()
    }
}

package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.hiyo.channel.base.IChannel
import org.json.JSONArray

/**
 * A channel group's members: answers "member/list" with the channel's uids in joining order.
 */
class GroupMemberHandler : BaseGroupProcessor("member/list") {
    override fun answer(requestEntity: GroupRequestEntity, channel: IChannel, notifier: GroupNotifier) {
        // Listed in the channel's order. An empty channel answers "[]".
        requestEntity.response = JSONArray(channel.members).toString()
    }
}

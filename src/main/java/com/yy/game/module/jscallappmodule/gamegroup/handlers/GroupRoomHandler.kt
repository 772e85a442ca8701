package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.hiyo.channel.base.IChannel
import org.json.JSONArray

/**
 * The current game's room: answers "room/members" with the uids in the game's channel.
 */
class GroupRoomHandler : BaseGroupProcessor("room/members") {
    override fun answer(requestEntity: GroupRequestEntity, channel: IChannel, notifier: GroupNotifier) {
        requestEntity.response = JSONArray(channel.members).toString()
    }
}

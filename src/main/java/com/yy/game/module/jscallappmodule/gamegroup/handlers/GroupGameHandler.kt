/*
 * Answers the game info request from the notifier's group function; the channel is not used.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.hiyo.channel.base.IChannel
import org.json.JSONObject

/**
 * The current game's group: answers "game/info" with the game's gid and name.
 */
class GroupGameHandler : BaseGroupProcessor("game/info") {
    override fun answer(requestEntity: GroupRequestEntity, channel: IChannel, notifier: GroupNotifier) {
        val gameInfo = notifier.getGroupFunc().gameInfo
        // With no game bound, both values are null, and JSONObject.put removes a key for a null
        // value, so the response is {}.
        requestEntity.response = JSONObject().put("gid", gameInfo?.gid).put("gname", gameInfo?.gname).toString()
    }
}

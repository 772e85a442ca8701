package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupProcessor
import com.yy.hiyo.channel.base.IChannel
import org.json.JSONObject

/**
 * A channel group's notifications: each message in the channel goes to the game as "notify/message"
 * with the sender's uid and the content. It answers no request.
 */
class GroupNotifyHandler : GroupProcessor, IChannel.Listener {
    private var groupId = ""
    private var channel: IChannel? = null
    private var notifier: GroupNotifier? = null

    fun setup(groupId: String, channel: IChannel, notifier: GroupNotifier) {
        this.groupId = groupId
        this.channel = channel
        this.notifier = notifier
        channel.addListener(this)
    }

    override fun onMessage(channelId: String, uid: Long, content: String) {
        notifier?.onNotify(GroupRequestEntity(groupId, "notify/message").apply {
            notify = JSONObject().put("uid", uid).put("content", content).toString()
        })
    }

    override fun handle(requestEntity: GroupRequestEntity): Boolean = false

    override fun release() {
        channel?.removeListener(this)
        channel = null
        notifier = null
    }
}

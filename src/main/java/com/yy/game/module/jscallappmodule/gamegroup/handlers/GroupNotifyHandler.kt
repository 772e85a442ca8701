package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.hiyo.channel.base.IChannel
import org.json.JSONObject

/**
 * A channel group's notifications: each message in the channel goes to the game as "notify/message"
 * with the sender's uid and the content. It answers no request.
 */
class GroupNotifyHandler : BaseGroupProcessor(), IChannel.Listener {
    /**
     * Built with no uris, so handle never answers. This class only pushes messages.
     */
    override fun setup(groupId: String, channel: IChannel, notifier: GroupNotifier) {
        super.setup(groupId, channel, notifier)
        // The listener is added after super.setup, so notifier and groupId are set when the first
        // message arrives.
        channel.addListener(this)
    }

    override fun onMessage(channelId: String, uid: Long, content: String) {
        // notifier is read at each message, so a message after release goes nowhere.
        notifier?.onNotify(GroupRequestEntity(groupId, "notify/message").apply {
            notify = JSONObject().put("uid", uid).put("content", content).toString()
        })
    }

    override fun release() {
        // The listener is removed before super clears channel. In the other order, channel would
        // already be null and the listener would stay.
        channel?.removeListener(this)
        super.release()
    }
}

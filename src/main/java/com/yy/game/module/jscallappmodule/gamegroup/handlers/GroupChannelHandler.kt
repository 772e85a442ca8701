package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.appbase.account.AccountUtil
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupProcessor
import com.yy.hiyo.channel.base.IChannel

/**
 * A channel group itself: "channel/join" and "channel/leave" put the user in or out of the channel.
 */
class GroupChannelHandler : GroupProcessor {
    private var channel: IChannel? = null
    private var notifier: GroupNotifier? = null

    fun setup(groupId: String, channel: IChannel, notifier: GroupNotifier) {
        this.channel = channel
        this.notifier = notifier
    }

    override fun handle(requestEntity: GroupRequestEntity): Boolean {
        val channel = channel ?: return false
        when (requestEntity.uri) {
            "channel/join" -> channel.join(AccountUtil.getUid())
            "channel/leave" -> channel.leave(AccountUtil.getUid())
            else -> return false
        }
        notifier?.onResponse(requestEntity)
        return true
    }

    override fun release() {
        channel = null
    }
}

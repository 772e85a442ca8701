package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.appbase.account.AccountUtil
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupProcessor
import com.yy.hiyo.channel.base.IChannel

/**
 * A channel group's messages: "message/send" sends the request's params to the channel as the user.
 */
class GroupMessageHandler : GroupProcessor {
    private var channel: IChannel? = null
    private var notifier: GroupNotifier? = null

    fun setup(groupId: String, channel: IChannel, notifier: GroupNotifier) {
        this.channel = channel
        this.notifier = notifier
    }

    override fun handle(requestEntity: GroupRequestEntity): Boolean {
        val channel = channel ?: return false
        if (requestEntity.uri != "message/send") {
            return false
        }
        channel.sendMessage(AccountUtil.getUid(), requestEntity.params ?: "")
        notifier?.onResponse(requestEntity)
        return true
    }

    override fun release() {
        channel = null
    }
}

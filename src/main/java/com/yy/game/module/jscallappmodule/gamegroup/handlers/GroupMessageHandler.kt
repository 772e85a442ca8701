package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.appbase.account.AccountUtil
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.hiyo.channel.base.IChannel

/**
 * A channel group's messages: "message/send" sends the request's params to the channel as the user.
 */
class GroupMessageHandler : BaseGroupProcessor("message/send") {
    override fun answer(requestEntity: GroupRequestEntity, channel: IChannel, notifier: GroupNotifier) {
        // Null params are sent as an empty string. No response is set.
        channel.sendMessage(AccountUtil.getUid(), requestEntity.params ?: "")
    }
}

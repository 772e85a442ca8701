package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.appbase.account.AccountUtil
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.hiyo.channel.base.IChannel

/**
 * A channel group itself: "channel/join" and "channel/leave" put the user in or out of the channel.
 */
class GroupChannelHandler : BaseGroupProcessor("channel/join", "channel/leave") {
    override fun answer(requestEntity: GroupRequestEntity, channel: IChannel, notifier: GroupNotifier) {
        // Any other uri leaves. handle only lets the two covered uris reach this method.
        if (requestEntity.uri == "channel/join") {
            channel.join(AccountUtil.getUid())
        } else {
            channel.leave(AccountUtil.getUid())
        }
    }
}

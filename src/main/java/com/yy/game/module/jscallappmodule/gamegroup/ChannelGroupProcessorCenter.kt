/*
 * Builds the processor chain for a group reached through a channel: it looks up the channel for
 * the group id once and hands that channel and the notifier to five handlers. GroupResponseTask
 * creates this center lazily when a request names a group with no stored center, and dispatch
 * tries the handlers in the order they are added here.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupChannelHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupInfoHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupMemberHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupMessageHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupNotifyHandler
import com.yy.hiyo.channel.base.IChannelCenterService

class ChannelGroupProcessorCenter(groupId: String) : GroupProcessorCenter(groupId) {
    override fun setup(groupId: String, notifier: GroupNotifier) {
        // The base setup clears the processor list first, so calling setup again rebuilds the
        // chain instead of appending duplicates.
        super.setup(groupId, notifier)
        val channel = ServiceManagerProxy.getService(IChannelCenterService::class.java)
                .getChannel(groupId)
        processors.add(GroupChannelHandler().apply {
            this.setup(groupId, channel, notifier)
        })
        processors.add(GroupMemberHandler().apply {
            this.setup(groupId, channel, notifier)
        })
        processors.add(GroupNotifyHandler().apply {
            this.setup(groupId, channel, notifier)
        })
        processors.add(GroupInfoHandler().apply {
            this.setup(groupId, channel, notifier)
        })
        processors.add(GroupMessageHandler().apply {
            this.setup(groupId, channel, notifier)
        })
    }
}

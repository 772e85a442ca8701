/*
 * Builds the short processor chain for the game's own group, which createGroupCenter uses. It
 * looks up the group's channel once and gives it, along with the notifier, to a game handler and
 * then a room handler. dispatch tries them in that order.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupGameHandler
import com.yy.game.module.jscallappmodule.gamegroup.handlers.GroupRoomHandler
import com.yy.hiyo.channel.base.IChannelCenterService

class SimpleGroupProcessorCenter(groupId: String) : GroupProcessorCenter(groupId) {
    override fun setup(groupId: String,
                       notifier: GroupNotifier) {
        super.setup(groupId, notifier)
        val channel = ServiceManagerProxy.getService(IChannelCenterService::class.java)
                .getChannel(groupId)
        processors.add(GroupGameHandler().apply {
            this.setup(groupId, channel, notifier)
        })
        processors.add(GroupRoomHandler().apply {
            this.setup(groupId, channel, notifier)
        })
    }
}

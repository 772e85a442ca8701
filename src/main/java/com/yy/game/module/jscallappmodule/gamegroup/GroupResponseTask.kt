/*
 * Main-thread half of a request: it attaches the game callback to the parsed entity, finds or
 * creates the center for its group, and dispatches the entity to it.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.base.logger.MLog

class GroupResponseTask(
    private val entity: GroupRequestEntity?,
    private val task: GroupRequestTask

) : Runnable {

    override fun run() {
        if (entity == null) {
            MLog.error(TAG, "parse obj error!!!")
            return
        }
        entity.callback = task.callback
        val groupId = entity.groupId ?: ""
        var groupCenter: GroupProcessorCenter? = task.handler.mGroupCenters[groupId]
        if (groupCenter == null) {
            val center = ChannelGroupProcessorCenter(groupId)
                .apply {
                    this.setup(groupId, task.handler.notifier)
                }
            // putIfAbsent returns the center already stored if one appeared in the meantime; the
            // new center is used only when it won the insert.
            groupCenter = task.handler.mGroupCenters.putIfAbsent(groupId, center) ?: center
        }
        groupCenter.dispatch(entity)
    }

    companion object {
        private const val TAG: String = "GGTAG_GameGroupHandler"
    }
}

/*
 * Base holder for a group's ordered processor list, which subclasses fill in setup. dispatch hands
 * a request to each processor in turn until one returns true. release lets every processor release
 * and then empties the list, so a released center dispatches nothing.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.base.logger.MLog
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupProcessor

open class GroupProcessorCenter(private val groupId: String) {
    private var notifier: GroupNotifier? = null

    protected val processors: MutableList<GroupProcessor> = mutableListOf()

    companion object {
        private const val TAG = "GGTAG_BaseGroupProcessorCenter"
    }

    open fun setup(groupId: String, notifier: GroupNotifier) {
        this.notifier = notifier
        this.processors.clear()
    }

    fun dispatch(requestEntity: GroupRequestEntity) {
        for (processor in processors) {
            // The first processor to claim the request wins, and later processors never see it.
            if (processor.handle(requestEntity)) {
                return
            }
        }
        // 调到这里就有问题了
        MLog.error(TAG, "no processor handle the request!!!$requestEntity")
    }

    fun release() {
        for (processor in processors) {
            processor.release()
        }
        processors.clear()
    }
}

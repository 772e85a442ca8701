package com.yy.game.module.jscallappmodule.gamegroup.groupapi

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity

/**
 * How a processor talks back to the game: the answer to a request, or a notification.
 */
interface GroupNotifier {
    fun getGroupFunc(): GroupFunc

    /**
     * Sent without a request. onResponse answers a request the game made.
     */
    fun onNotify(groupNotification: GroupRequestEntity)

    fun onResponse(groupRequestEntity: GroupRequestEntity)
}

package com.yy.game.module.jscallappmodule.gamegroup.groupapi

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity

/**
 * Answers the group requests it covers; handle returns false for the others.
 */
interface GroupProcessor {
    /**
     * True only when this processor answered the request.
     */
    fun handle(requestEntity: GroupRequestEntity): Boolean

    /**
     * For BaseGroupProcessor, handle returns false after this.
     */
    fun release()
}

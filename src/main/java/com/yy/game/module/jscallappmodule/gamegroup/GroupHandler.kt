/*
 * Base for game call handlers that hold resources, adding release so that GameGroupModule.destroy
 * can tear them down.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupFunc
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

abstract class GroupHandler(private var mGameGroupCallback: GroupFunc) : IGameCallAppHandler {
    abstract fun release()
}

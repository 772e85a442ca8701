package com.yy.game.module.jscallappmodule.gamegroup.groupapi

import com.yy.game.module.router.AppNotifyGameRouter
import com.yy.hiyo.game.base.bean.GameInfo

/**
 * What the group module tells its handlers: the current game's group id, its game and the way to
 * notify the game.
 */
interface GroupFunc {
    val groupId: String
    val router: AppNotifyGameRouter
    /**
     * Null when no game is bound. Handlers then put no gid or name.
     */
    val gameInfo: GameInfo?
}

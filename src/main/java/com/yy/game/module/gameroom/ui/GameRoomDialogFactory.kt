package com.yy.game.module.gameroom.ui

import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import com.yy.hiyo.game.service.bean.GamePlayContext

/**
 * 游戏内弹窗工厂
 */
interface GameRoomDialogFactory {
    /**
     * 创建弹窗
     *
     * @param gamePlayContext 游戏上下文信息 GamePlayContext
     * @param callback 回调 IGameDialogCallback
     */
    fun createDialog(gamePlayContext: GamePlayContext, callback: IGameDialogCallback?): BaseDialog?
}

/*
 * Sets out what a player needs from its game view: the window, showing and hiding it and its
 * loading, and an ok/cancel confirm dialog.
 */
package com.yy.game.gamemodule.base.gameview

import com.yy.game.module.gameroom.ui.GameWindow
import com.yy.hiyo.game.base.bean.IGameDialogCallback

/**
 * The view a player shows its game in.
 */
abstract class AbsGameView {
    abstract val gameWindow: GameWindow?

    abstract fun showGameWindow()

    abstract fun hideGameWindow()

    abstract fun showLoading()

    abstract fun hideLoading()

    abstract fun showConfirmDialog(content: String, ok: String, cancel: String, callback: IGameDialogCallback?)
}

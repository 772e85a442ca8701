/*
 * Shows a game as a window of its own. Showing and hiding go through the Callback, which
 * BaseGamePlayer implements by pushing and popping the window. Loading toggles the window's
 * loading page.
 */
package com.yy.game.gamemodule.base.gameview

import android.view.View
import com.yy.framework.core.ui.AbstractWindow
import com.yy.game.module.gameroom.ui.GameRoomDialogFactory
import com.yy.game.module.gameroom.ui.GameRoomDialogManager
import com.yy.game.module.gameroom.ui.GameWindow
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import com.yy.hiyo.game.service.bean.GamePlayContext

/**
 * A game view that is a window of its own, pushed and popped by the player. Its confirm dialogs come
 * from the game's dialog factory when one is set.
 */
class WindowGameView(override val gameWindow: GameWindow, private val callback: Callback) : AbsGameView() {
    interface Callback {
        fun showWindow(window: AbstractWindow)
        fun hideWindow(window: AbstractWindow)
        fun getPlayContext(): GamePlayContext
    }

    /**
     * Optional; while it is unset, confirm dialogs pass no custom dialog to the manager.
     */
    var dialogFactory: GameRoomDialogFactory? = null
    private val dialogManager = GameRoomDialogManager()

    override fun showGameWindow() = callback.showWindow(gameWindow)

    override fun hideGameWindow() {
        // The dialog is dismissed before the window is popped, so none stays open over a hidden
        // game.
        dialogManager.dismiss()
        callback.hideWindow(gameWindow)
    }

    override fun showLoading() {
        gameWindow.mLoadingPage?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        gameWindow.mLoadingPage?.visibility = View.GONE
    }

    override fun showConfirmDialog(content: String, ok: String, cancel: String, callback: IGameDialogCallback?) {
        // The factory gets the player's current play context along with the callback.
        val dialog = dialogFactory?.createDialog(this.callback.getPlayContext(), callback)
        dialogManager.showOkCancel(gameWindow.context, content, ok, cancel, dialog, callback)
    }
}

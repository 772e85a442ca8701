package com.yy.game.gamemodule.activity.mpl.ui

/**
 * Invoked when the invalid dialog is confirmed or closed.
 */
interface MplInvalidCallback {
    /**
     * Called by both confirm and close, so implementations cannot tell which button was used.
     */
    fun onConfirm()
}

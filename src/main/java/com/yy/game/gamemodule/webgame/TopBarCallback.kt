package com.yy.game.gamemodule.webgame

/**
 * The buttons of a web game's top bar.
 */
interface TopBarCallback {
    /**
     * Each method runs on a click of the matching button in GameShortcutEntrance.
     */
    fun onCloseClick()

    fun onMoreClick()

    fun onShortcutClick()
}

package com.yy.game.module.gameroom.ui

/**
 * How a game window is shown: full screen or below the status bar.
 */
open class GameWindowConfig(val supportFullScreen: Boolean)

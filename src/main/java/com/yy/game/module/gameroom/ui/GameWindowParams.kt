package com.yy.game.module.gameroom.ui

/**
 * The settings of a game window with a background.
 */
class GameWindowParams(supportFullScreen: Boolean) : GameWindowConfig(supportFullScreen)

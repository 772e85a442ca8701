package com.yy.game.gamemodule.base.gameview

/**
 * Presenter of a game view.
 */
interface GameViewPresenter

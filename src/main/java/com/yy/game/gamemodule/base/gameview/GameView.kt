package com.yy.game.gamemodule.base.gameview

/**
 * The view a game runs in, driven by its presenter.
 */
abstract class GameView<P : GameViewPresenter>

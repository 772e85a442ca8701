package com.yy.game.gamemodule.base.gameview

import android.view.ViewGroup

/**
 * The view a game runs in, driven by its presenter.
 */
abstract class GameView<P : GameViewPresenter> {
    /** Where the game's ads go, given by whoever builds the view; null shows no ads. */
    var adContainer: ViewGroup? = null
}

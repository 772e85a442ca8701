/*
 * Mutable holder for the game view; reading it before assignment throws.
 */
package com.yy.game.base

import com.yy.game.gamemodule.base.gameview.GameView
import com.yy.game.gamemodule.base.gameview.GameViewPresenter

class GameViewHolder{
    lateinit var mBaseGameView: GameView<out GameViewPresenter>
}

package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

/**
 * The own side's result, as the score layout colours it.
 */
enum class GameResultState {
    /**
     * The gallery page maps every result that is neither win nor lose to TIE.
     */
    WIN, LOSE, TIE
}

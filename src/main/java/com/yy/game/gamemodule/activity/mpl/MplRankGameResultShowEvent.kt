/*
 * Event that carries the game, room and play context when an MPL rank game result is shown.
 */
package com.yy.game.gamemodule.activity.mpl

import com.yy.hiyo.game.service.bean.GamePlayContext

data class MplRankGameResultShowEvent(val gameId: String, val roomId: String, val gamePlayContext: GamePlayContext) {
    override fun toString(): String {
        return "OnMplRankGameResultShowEvent(gameId=$gameId, roomId=$roomId, gamePlayContext=$gamePlayContext)"
    }
}

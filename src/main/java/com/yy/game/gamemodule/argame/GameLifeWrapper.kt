package com.yy.game.gamemodule.argame

import com.yy.hiyo.game.service.bean.GamePlayContext

/**
 * A game that comes up over the video share page stops the page's preview.
 */
class GameLifeWrapper(private val controller: GameVideoShareController) : com.yy.hiyo.game.service.protocol.GameLifeWrapper() {
    override fun onGameViewInit(context: GamePlayContext) {
        // Stops the page's video when the game's view comes up, so the two don't play at once.
        controller.stopPreview()
    }
}

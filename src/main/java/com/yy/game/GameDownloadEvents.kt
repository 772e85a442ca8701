/*
 * Builds two game_state events on the shared TjgSDK instance and fires each one at once. Both use
 * the game_dispatcher category and the same two ref states. They differ in event name, in the
 * numeric argument, and in what goes under the download_list tag.
 */
package com.yy.game

import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.tjgsdk.TjgSDK

class GameDownloadEvents {
    companion object {
        fun reportDownloadSuccess(gameInfo: GameInfo) {
            val event = TjgSDK.getInstance()
                    .obtianEvent("game_state", "GameDownLoadSuccess", 3)
            event.setCategory("game_dispatcher")
            event.withRefState(1, "app_state")
            event.withRefState(1, "game_state")
            // A single downloaded game is wrapped in a one-item list, so the tag has the same list
            // shape as in reportServicesInit.
            event.withTag("download_list", mutableListOf(gameInfo));
            TjgSDK.getInstance().fireEvent(event);
        }

        fun reportServicesInit(list: List<GameInfo>) {
            val event = TjgSDK.getInstance()
                    .obtianEvent("game_state", "GameGameInfoServicesInit", 4)
            event.setCategory("game_dispatcher")
            event.withRefState(1, "app_state")
            event.withRefState(1, "game_state")
            event.withTag("download_list", list);
            TjgSDK.getInstance().fireEvent(event);
        }
    }
}

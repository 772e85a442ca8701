package com.yy.game.gamemodule.base

import java.util.UUID

/**
 * What a player needs to load a game: its URL and room id, whether its resources were loaded
 * ahead, and the state of the load (0 loaded, 2 failed, 3 timed out).
 */
class GameLoader {
    var isPreloaded = false
        private set
    val loadTracker = LoadTracker()

    class LoadTracker {
        // -1 until the first update.
        var state = -1
            private set

        fun updateState(state: Int) {
            this.state = state
        }
    }

    /**
     * A null URL gives "".
     */
    fun buildGameUrl(url: String?): String = url ?: ""

    /**
     * A new random id on every call.
     */
    fun generateRoomId(): String = UUID.randomUUID().toString()

    fun createRoomId(): String = generateRoomId()

    fun onResourceLoaded(path: String, success: Boolean) {
        // A failed resource never clears isPreloaded; once true it stays true for this loader.
        if (success) {
            isPreloaded = true
        }
    }

    /** The reason behind a load report code, for codes the app reports itself. */
    fun getLoadErrorMsg(code: Long): String? = when (code) {
        1001L -> "the game was hidden before it reported its load"
        1002L -> "the game did not report its load within 60s"
        else -> null
    }
}

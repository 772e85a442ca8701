package com.yy.game.gamemodule.source

/**
 * What the source sort menu sorts by.
 */
enum class SourceFilterType {
    /**
     * The single-game list sorts LAST_PLAY by latest play time.
     */
    SIZE, PLAY_COUNT, LAST_PLAY
}

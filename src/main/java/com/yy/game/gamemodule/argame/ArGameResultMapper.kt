package com.yy.game.gamemodule.argame

/**
 * Maps an AR game's result for the video share controller; ResultMapperProvider makes one per
 * call. Nothing reads it yet.
 */
class ArGameResultMapper(private val controller: GameVideoShareController)

package com.yy.game.gamemodule.argame

/**
 * The AR game's model; ArGameModelProvider makes one per call. Nothing reads it yet.
 */
class ArGameModel

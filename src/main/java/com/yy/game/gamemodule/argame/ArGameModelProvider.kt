/*
 * Each invoke() makes a new ArGameModel, through a delegated lambda.
 */
package com.yy.game.gamemodule.argame

internal object ArGameModelProvider : Function0<ArGameModel> by { ArGameModel() }

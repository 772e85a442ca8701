/*
 * Each invoke() makes a new ArGameResultMapper tied to the given controller.
 */
package com.yy.game.gamemodule.argame

internal class ResultMapperProvider(private val controller: GameVideoShareController) :
    Function0<ArGameResultMapper> by { ArGameResultMapper(controller) }

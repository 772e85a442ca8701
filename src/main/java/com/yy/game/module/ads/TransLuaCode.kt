package com.yy.game.module.ads

import com.yy.hiyo.wallet.base.IAdService

/**
 * Turns the ad service's reward result code into the result the game reads.
 */
object TransLuaCode : (Int) -> String {
    override fun invoke(code: Int): String = when (code) {
        IAdService.REWARD_SUCCESS -> "success"
        // Every other code, known or not, answers "fail".
        IAdService.REWARD_CLOSED -> "cancel"
        else -> "fail"
    }
}

package com.yy.game.growth.exit

/**
 * The exit check for Kotlin callers: true asks the user to confirm first.
 */
object ExitGrowthHelper {
    fun checkShow(gid: String, callback: (Boolean) -> Unit) {
        // The callback runs at once, on the calling thread, before this returns.
        GrowthExitHelper.checkExit(gid, callback)
    }
}

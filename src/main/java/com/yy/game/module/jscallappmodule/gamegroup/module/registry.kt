package com.yy.game.module.jscallappmodule.gamegroup.module

/**
 * Registry hook for group centers; the handler's own map keeps the centers, so nothing more is kept.
 */
object registry {
    object GroupCenterRegistry {
        fun register() {
        }
    }
}

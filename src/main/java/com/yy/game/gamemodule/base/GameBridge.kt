package com.yy.game.gamemodule.base

import com.yy.hiyo.game.service.ICocosProxyService

/**
 * A player's way to its running game: calls by type on the game's call bus, and notices such as an
 * exit, each with the room id.
 */
class GameBridge(private val proxy: ICocosProxyService) {
    /**
     * Every alias below returns this same proxy, bridge or one shared Notifier.
     */
    val cocosProxyController: ICocosProxyService get() = proxy
    val gameProxy: ICocosProxyService get() = proxy
    val notifySender = Notifier()
    val gameProxyService: GameBridge get() = this
    val roomBridge: GameBridge get() = this
    val roomNotifier: Notifier get() = notifySender
    val pkService: GameBridge get() = this
    val recordSender: Notifier get() = notifySender

    fun callGame(type: String, args: Map<String, Any?>, tag: Int) {
        proxy.callGameWithTypeMap(type, args, tag)
    }

    inner class Notifier {
        fun sendNotify(roomId: String?, type: String) {
            // Notices carry only the room id, which may be null, and always use tag 0.
            proxy.callGameWithTypeMap(type, mapOf("roomId" to roomId), 0)
        }

        fun notifyExit(roomId: String?) = sendNotify(roomId, "appGameExit")

        fun sendExit(roomId: String?, type: String) = sendNotify(roomId, type)
    }
}

package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupProcessor
import com.yy.hiyo.channel.base.IChannel

/**
 * What the group handlers share: the group's channel and notifier from setup, dropped on release,
 * and the answer to the uris the handler covers, which stops once released.
 */
abstract class BaseGroupProcessor(private vararg val uris: String) : GroupProcessor {
    /**
     * Empty until setup.
     */
    protected var groupId = ""
    protected var channel: IChannel? = null
    protected var notifier: GroupNotifier? = null

    open fun setup(groupId: String, channel: IChannel, notifier: GroupNotifier) {
        this.groupId = groupId
        this.channel = channel
        this.notifier = notifier
    }

    override fun handle(requestEntity: GroupRequestEntity): Boolean {
        // Before setup or after release there is no channel or notifier, so the request is left to
        // other processors.
        val channel = channel ?: return false
        val notifier = notifier ?: return false
        // With no uris, as in GroupNotifyHandler, this always returns false.
        if (requestEntity.uri !in uris) {
            return false
        }
        answer(requestEntity, channel, notifier)
        // Sent after answer, with whatever response answer set, null if it set none.
        notifier.onResponse(requestEntity)
        return true
    }

    /** Does the request's work and sets its response, if it has one. */
    protected open fun answer(requestEntity: GroupRequestEntity, channel: IChannel, notifier: GroupNotifier) {}

    override fun release() {
        channel = null
        notifier = null
    }
}

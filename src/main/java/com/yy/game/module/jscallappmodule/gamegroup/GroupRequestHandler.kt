/*
 * Entry point for the game's group request calls, identified by the type and event names below.
 * callApp moves each request to a worker thread, GroupRequestTask parses it there, and
 * GroupResponseTask dispatches it on the main thread to the center stored for its group. Centers
 * live in mGroupCenters, keyed by group id: the game's own group gets a SimpleGroupProcessorCenter
 * from createGroupCenter, and other groups get a ChannelGroupProcessorCenter on their first
 * request.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupFunc
import com.yy.game.module.jscallappmodule.gamegroup.groupapi.GroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.module.registry
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import java.util.concurrent.ConcurrentHashMap

class GroupRequestHandler(val iGameGroupFunc: GroupFunc) : GroupHandler(iGameGroupFunc) {
    /**
     * A concurrent map, so that putIfAbsent in GroupResponseTask is atomic against other writers.
     */
    internal val mGroupCenters: ConcurrentHashMap<String, GroupProcessorCenter> = ConcurrentHashMap()
    internal val notifier: GroupNotifier = GroupNotifierImpl(this)

    /**
     * Called on each game info update; an earlier center of the group is released first, and the
     * registry register step runs after the center is stored.
     */
    fun createGroupCenter() {
        val groupId = iGameGroupFunc.groupId
        // The previous center releases its processors before its entry is overwritten, since
        // nothing reaches it afterwards.
        mGroupCenters[groupId]?.release()
        mGroupCenters[groupId] = SimpleGroupProcessorCenter(groupId).apply {
            this.setup(groupId, notifier)
        }
        registry.GroupCenterRegistry.register()
    }

    override fun getTypeCallback(): String? {
        return "hg.sendGroupReq.callback"
    }

    override fun getEventCallback(): CocosProxyType? {
        return CocosProxyType.onGroupInterfaceCallback
    }

    override fun getType(): String {
        return "hg.sendGroupReq"
    }

    override fun getEvent(): CocosProxyType? {
        return CocosProxyType.groupInterface
    }

    override fun <E> callApp(reqJson: E?, callback: IComGameCallAppCallBack) {
        //not main thread, execute in working thread. ^_^
        YYTaskExecutor.execute(GroupRequestTask(this, reqJson, callback))
    }

    override fun release() {
        for (groupCenter in mGroupCenters.values) {
            groupCenter.release()
        }
        // After clearing, a later request creates a fresh ChannelGroupProcessorCenter for its
        // group.
        mGroupCenters.clear()
    }

    companion object {
        private const val TAG = "GGTAG_GameGroupHandler"
    }
}

/*
 * Runnable that shows the invite layout for the game of bean.gid: it fetches the GameInfo from
 * IGameInfoService and does nothing if the service or the info is null; otherwise it switches the
 * panel, binds the info, shows the layout animated and passes a callback that clears the pending
 * callback.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.game.R
import com.yy.game.bean.GameResultMsgBean
import com.yy.hiyo.game.service.IGameInfoService

internal class ShowInviteRunnable(private val gallery: GameResultPagerWithGallery, private val bean: GameResultMsgBean) : Runnable {

    override fun run() {
        ServiceManagerProxy.getService(IGameInfoService::class.java)?.let {
            it.getGameInfoByGid(bean.gid)?.let { gameInfo ->
                gallery.showPanel(3)
                gallery.find<OthersGameInviteLayout>(R.id.mOthersGameInviteLayout).bindGameInfo(gameInfo)

                gallery.showAnimated(gallery.find<OthersGameInviteLayout>(R.id.mOthersGameInviteLayout),
                    1) {
                    gallery.setPendingCallback(null)
                }
            }
        }
    }

}

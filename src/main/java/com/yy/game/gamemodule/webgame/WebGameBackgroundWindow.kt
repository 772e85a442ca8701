/*
 * Game window that adds no content of its own and only supplies the background image, which is
 * chosen from the play context of the given WebGamePlayer.
 */
package com.yy.game.gamemodule.webgame

import android.content.Context
import android.widget.RelativeLayout
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.UICallBacks
import com.yy.game.GameResultResources
import com.yy.game.module.background.GameBgLoader
import com.yy.game.module.gameroom.ui.AbsGameWindow
import com.yy.game.module.gameroom.ui.GameWindowParams
import com.yy.hiyo.dyres.api.DyResLoader

class WebGameBackgroundWindow internal constructor(
    private val webGamePlayer: WebGamePlayer,
    abtestGameViewWindow: GameWindowParams,
    context: Context,
    callBacks: UICallBacks,
    windowLayerType: AbstractWindow.WindowLayerType,
    abtestGameRoomWindow: GameWindowParams
) : AbsGameWindow(context, callBacks, windowLayerType, abtestGameRoomWindow) {

    override fun initContainer(contentView: RelativeLayout) {}

    override fun loadBackground(bgImage: RecycleImageView) {
        bgImage.setAutoTransforToWebpFlag(false)
        // When isARGame is set, the ar_bg resource file is fetched asynchronously and
        // BgImageCallback loads it once its path arrives. All other games load the background for
        // their gid through GameBgLoader.
        if (WebGamePlayer.getGamePlayContext(webGamePlayer).gameInfo.isARGame) {
            DyResLoader.getResFilePath(GameResultResources.ar_bg, BgImageCallback(bgImage))
        } else {
            GameBgLoader.getInstance().loadBg(bgImage, WebGamePlayer.getGamePlayContext(webGamePlayer).gameInfo.gid)
        }
    }
}

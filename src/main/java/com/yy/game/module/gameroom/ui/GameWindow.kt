package com.yy.game.module.gameroom.ui

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.UICallBacks

/**
 * The window a game plays in: the game's container in the base layer and its loading page above.
 */
abstract class GameWindow(
    context: Context,
    callBacks: UICallBacks,
    layerType: AbstractWindow.WindowLayerType,
    val config: GameWindowConfig
) : AbstractWindow(context, callBacks, layerType, "GameWindow") {
    @JvmField
    var mLoadingPage: GameLoadingPage? = GameLoadingPage(context)

    val loadingPage: GameLoadingPage?
        get() = mLoadingPage

    init {
        mLoadingPage!!.visibility = View.GONE
        baseLayer.addView(mLoadingPage, RelativeLayout.LayoutParams(-1, -1))
    }
}

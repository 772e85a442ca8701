/*
 * Puts a full-size background image and a full-size content container into the base layer, and
 * fills them on the first onShown rather than at construction. Subclasses supply the filling
 * through initContainer and loadBackground, which run once, in that order.
 */
package com.yy.game.module.gameroom.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.framework.core.ui.AbstractWindow
import com.yy.framework.core.ui.UICallBacks

/**
 * A game window with a background image under the game's container; subclasses fill both when the
 * window is first shown.
 */
abstract class AbsGameWindow(
    context: Context,
    callBacks: UICallBacks,
    layerType: AbstractWindow.WindowLayerType,
    params: GameWindowParams
) : GameWindow(context, callBacks, layerType, params) {
    private val bgImage = RecycleImageView(context)
    private val container = RelativeLayout(context)
    private var filled = false

    init {
        // Inserting at 0 and 1 places both below whatever the base layer already holds, such as
        // the loading page the superclass added, with the container drawn over the image.
        baseLayer.addView(bgImage, 0, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        baseLayer.addView(container, 1, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    abstract fun initContainer(contentView: RelativeLayout)

    abstract fun loadBackground(bgImage: RecycleImageView)

    override fun onShown() {
        super.onShown()
        // The flag is set before the subclass calls, so a window shown, hidden and shown again
        // keeps its first content instead of building it a second time.
        if (!filled) {
            filled = true
            initContainer(container)
            loadBackground(bgImage)
        }
    }
}

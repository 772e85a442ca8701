package com.yy.game.gamemodule.argame

import com.yy.framework.core.ui.UICallBacks
import com.yy.hiyo.share.base.BaseShareChannel

/**
 * What the video share page and its dialog ask of their controller.
 */
interface ShareWindowCallback : UICallBacks {
    fun hideShareWindow(showToast: Boolean)

    fun onShareCancel()

    fun stopPreview()

    /**
     * Null when no share parameters are set.
     */
    fun currentShareParam(): ShareParam?

    fun onChannelSelected(baseShareChannel: BaseShareChannel)
}

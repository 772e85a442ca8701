/*
 * Menu button handler that, on click, forwards its stored subscribe flag, channel id and owner uid
 * to WebGamePlayer.callToggleSubscribe.
 */
package com.yy.game.gamemodule.webgame

import com.yy.framework.core.ui.dialog.popmenu.ButtonItem

internal class WebGameButtonClickListener(
    private val webGamePlayer: WebGamePlayer,
    private val subscribe: Boolean,
    private val channelId: String,
    private val ownerUid: String
) : ButtonItem.OnClickListener {

    override fun onClick() {
        WebGamePlayer.callToggleSubscribe(webGamePlayer, subscribe, channelId, ownerUid)
    }
}

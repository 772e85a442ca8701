/*
 * Dialog listing one button per channel of the video share page. A pick dismisses the dialog and
 * then reports the channel to the callback. Cancelling it instead reports a share cancel.
 */
package com.yy.game.gamemodule.argame.dialog

import android.app.Dialog
import android.widget.LinearLayout
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.game.R
import com.yy.game.gamemodule.argame.GameVideoSharePage
import com.yy.game.gamemodule.argame.ShareWindowCallback
import com.yy.game.gamemodule.argame.window.PreviewWindow
import com.yy.hiyo.share.base.IIntlShareService

/**
 * Every channel of the video share page, one button each; a pick closes the dialog and shares.
 */
class ShareDialog(private val service: IIntlShareService, private val callback: ShareWindowCallback) : BaseDialog {
    override fun init(dialog: Dialog) {
        val list = LinearLayout(dialog.context)
        list.orientation = LinearLayout.VERTICAL
        for (channel in service.getChannelsByPage(GameVideoSharePage)) {
            list.addView(PreviewWindow.channelButton(dialog.context, channel) {
                // Dismissing first closes the dialog before sharing begins; a dismiss does not
                // fire the cancel listener below.
                dialog.dismiss()
                callback.onChannelSelected(channel)
            })
        }
        dialog.setTitle(R.string.share_channel_more)
        dialog.setContentView(list)
        // Only back or an outside tap cancels, so a channel pick never reports onShareCancel.
        dialog.setOnCancelListener { callback.onShareCancel() }
    }
}

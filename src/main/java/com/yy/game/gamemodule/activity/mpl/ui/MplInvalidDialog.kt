/*
 * Dialog that tells the user an MPL entry is invalid, with the title and text picked by the given
 * type. Both buttons call the callback first and then dismiss. So the callback runs while the
 * dialog is still showing, and the caller sees one onConfirm per tap, whichever button was used.
 * The type is read only once, in init. Changing it later does not refresh the texts.
 */
package com.yy.game.gamemodule.activity.mpl.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.yy.base.memoryrecycle.views.YYButton
import com.yy.base.memoryrecycle.views.YYImageView
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.ui.dialog.frame.YYDialog.YYDialog
import com.yy.game.R

class MplInvalidDialog(context: Context, val type: MplInvalidType, callback: MplInvalidCallback) : YYDialog(context, R.style.dialog_mpl_invalid_mpl) {

    private val rootView = View.inflate(context, R.layout.dialog_mpl_invalid, null)
    private val confirmButton: YYButton
    private val closeButton: YYImageView
    private val titleView: YYTextView
    private val contentView: YYTextView
    init {
        // Width is fixed at 315dp converted to pixels, and the height wraps the content.
        setContentView(rootView, ViewGroup.LayoutParams(ResolutionUtils.dip2Px(315f),
                ViewGroup.LayoutParams.WRAP_CONTENT))
        confirmButton = rootView.findViewById(R.id.btn_confirm)
        closeButton = rootView.findViewById(R.id.iv_close)

        titleView = rootView.findViewById(R.id.tv_title)
        contentView = rootView.findViewById(R.id.tv_content)
        // Both the confirm and the close button notify the callback and dismiss.
        confirmButton.setOnClickListener {
            callback.onConfirm()
            dismiss()
        }
        closeButton.setOnClickListener {
            callback.onConfirm()
            dismiss()
        }

        // Only POWER_LOW and MONEY_LOW get their own titles. Every other type falls to the generic
        // title and description.
        when(type){
            MplInvalidType.POWER_LOW -> {
                titleView.text = ResourceUtils.getString(R.string.title_dialog_mpl_power_low)
                contentView.text = "                "
            }
            MplInvalidType.MONEY_LOW -> {
                titleView.text = ResourceUtils.getString(R.string.title_dialog_mpl_money_low)
                contentView.text = "                "
            }
            else->{
                titleView.text = ResourceUtils.getString(R.string.title_dialog_mpl_invalid)
                contentView.text = ResourceUtils.getString(R.string.desc_dialog_mpl_invalid)
            }
        }

    }
}

/*
 * Shows one game-room dialog at a time through a lazily created DialogLinkManager. The dialog is
 * either one the caller supplies or an OkCancelDialog whose buttons close it and then forward to
 * the callback. dismiss() closes the dialog and drops the manager, so the next show call builds a
 * new manager from the context it is given then.
 */
package com.yy.game.module.gameroom.ui

import android.content.Context

import com.yy.appbase.ui.dialog.OkCancelDialog
import com.yy.appbase.ui.dialog.OkCancelDialogListener
import com.yy.framework.core.ui.dialog.frame.BaseDialog
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager
import com.yy.hiyo.game.base.bean.IGameDialogCallback

class GameRoomDialogManager {
    private var dialogLinkManager: DialogLinkManager? = null

    fun dismiss() {
        dialogLinkManager?.dismissDialog()
        dialogLinkManager = null
    }

    fun showOkCancel(context: Context, content: String, confirm: String, cancel: String, dialog: BaseDialog?, callback: IGameDialogCallback?) {
        // The manager is reused across calls until dismiss() clears it, so a later context
        // argument is ignored while one exists.
        if (dialogLinkManager == null) {
            dialogLinkManager = DialogLinkManager(context)
        }
        try {
            // A supplied dialog is shown as it is and the method returns early, so the text
            // arguments go unused and the callback is reached only if showing throws.
            dialog?.let {
                dialogLinkManager!!.showDialog(dialog)
                return
            }
            dialogLinkManager!!.showDialog(OkCancelDialog(content, confirm, cancel,
                    object : OkCancelDialogListener{
                        override fun onCancel() {
                            dialogLinkManager?.dismissDialog()
                            callback?.onCancel()
                        }

                        override fun onOk() {
                            dialogLinkManager?.dismissDialog()
                            callback?.onOk()
                        }

                    }))
        } catch (e: Throwable) {
            // 弹窗展示失败时按确定处理
            callback?.onOk()
        }
    }
}

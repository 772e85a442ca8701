/*
 * Handles the answer to an exit prompt for a web game. A true result asks again through a confirm
 * dialog on the player's game view; only its OK button exits and sends a statistics event tagged
 * runaway_click with the gid. A false result exits at once.
 */
package com.yy.game.gamemodule.webgame

import com.yy.base.logger.MLog
import com.yy.base.utils.ResourceUtils
import com.yy.game.R
import com.yy.hiyo.game.base.bean.IGameDialogCallback
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

internal class WebGameExitDialogCallback(
    private val webGamePlayer: WebGamePlayer,
    private val gid: String
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        // Load code 1001 is reported before either branch, even if the player later cancels.
        WebGamePlayer.callReportGameLoad(webGamePlayer, 1001L)
        if (result) {
            // With no game view there is no dialog and no exit, only the error log.
            if (webGamePlayer.gameView == null) {
                MLog.error("WebGamePlayer", "game window null ,return !!!")
            } else {
                webGamePlayer.gameView!!.showConfirmDialog(
                    ResourceUtils.getString(R.string.samescreen_game_exit_confirm),
                    ResourceUtils.getString(R.string.dialog_btn_yes),
                    ResourceUtils.getString(R.string.dialog_btn_no),
                    object : IGameDialogCallback {
                        override fun onOk() {
                            // Exit is requested before the statistics event is sent.
                            WebGamePlayer.callExitConfirmed(webGamePlayer)
                            HiidoStatis.reportEvent(
                                HiidoEvent.obtain()
                                    .eventId("20029429")
                                    .put("function_id", "runaway_click")
                                    .put("gid", gid)
                            )
                        }

                        override fun onCancel() {
                            // 取消不需要处理
                        }
                    }
                )
            }
        } else {
            // No confirmation is asked and no statistics event is sent on this path.
            WebGamePlayer.callExitConfirmed(webGamePlayer)
        }
    }
}

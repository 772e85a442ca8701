/*
 * Gives sharing code the fixed page name for game video sharing.
 */
package com.yy.game.gamemodule.argame

import com.yy.hiyo.share.base.ISharePage

/**
 * 小游戏视频分享页面
 */
internal object GameVideoSharePage : ISharePage {
    override fun getPageName(): String {
        return "game_video_share"
    }
}

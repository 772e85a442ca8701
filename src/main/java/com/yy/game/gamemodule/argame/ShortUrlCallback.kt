package com.yy.game.gamemodule.argame

import com.yy.base.logger.MLog
import com.yy.hiyo.game.base.helper.ShortUrlUtil
import com.yy.hiyo.share.base.BaseShareChannel

/**
 * Shares to the channel once the link is short: "<url>\n<short link>", or the long link when it
 * can't be shortened.
 */
internal class ShortUrlCallback(
    private val id: Long,
    private val url: String,
    private val controller: GameVideoShareController,
    private val channel: BaseShareChannel
) : ShortUrlUtil.IGetShortUrl {
    override fun onSuccess(longUrl: String, shortUrl: String) {
        // Progress is reset in both branches, so loading ends whichever way the shortening goes.
        controller.resetProgress()
        // For example, url "Try it" with short link s gives "Try it\ns".
        controller.shareToChannel(channel.id, url + "\n" + shortUrl)
    }

    /**
     * id is only used in the log. The share proceeds with the long link.
     */
    override fun onError(longUrl: String, errorCode: Int, errorMsg: String?) {
        MLog.error("ShortUrlCallback", "short url %d failed code=%d msg=%s", id, errorCode, errorMsg)
        controller.resetProgress()
        controller.shareToChannel(channel.id, url + "\n" + longUrl)
    }
}

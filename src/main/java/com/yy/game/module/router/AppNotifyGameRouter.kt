package com.yy.game.module.router

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine
import com.yy.hiyo.game.service.ICocosProxyService

/**
 * Notifies the running game of app events by their type, through the game's call bus.
 */
class AppNotifyGameRouter(private val cocosProxyService: ICocosProxyService) {
    fun notifyGame(res: Any, define: AppNotifyGameDefine) {
        // res is handed on as given; the game tells notifications apart by define.type.
        cocosProxyService.callGameWithType(define.type, res, 0, 0)
    }
}

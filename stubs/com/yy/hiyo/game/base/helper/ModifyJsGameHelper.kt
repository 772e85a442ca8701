// Stand-in for the app's helper that adjusts the web (JS) games of a list; this module has none, so the list stays as it is.
package com.yy.hiyo.game.base.helper

import com.yy.hiyo.game.base.bean.SingleGameListItem

class ModifyJsGameHelper {
    companion object {
        fun modifyJsGame(dataItems: List<Any?>, items: List<SingleGameListItem>) {
        }
    }
}

package com.yy.game.module.gameroom.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.game.R
import com.yy.hiyo.dyres.inner.DResource

/**
 * The page shown while a game loads: a text, a later tip, and a close button.
 */
class GameLoadingPage(context: Context) : LinearLayout(context) {
    interface Callback {
        fun getLoadingType(): Int
        fun onCloseClick()
        fun getLoadingResource(): DResource?
    }

    /**
     * Null until setCallback, so a close click before then does nothing.
     */
    private var callback: Callback? = null
    val tipView = TextView(context)

    init {
        orientation = VERTICAL
        val text = TextView(context)
        text.setText(R.string.game_loading)
        addView(text)
        // Hidden until showLoadingTip.
        tipView.visibility = View.GONE
        addView(tipView)
        val close = Button(context)
        close.setText(R.string.game_top_bar_close)
        close.setOnClickListener { callback?.onCloseClick() }
        addView(close)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** The tip for a slow load; web games get theirs. */
    fun showLoadingTip(web: Boolean) {
        // Web games get game_loading_tip_web and others game_loading_tip. A second call only swaps
        // the text.
        tipView.setText(if (web) R.string.game_loading_tip_web else R.string.game_loading_tip)
        tipView.visibility = View.VISIBLE
    }
}

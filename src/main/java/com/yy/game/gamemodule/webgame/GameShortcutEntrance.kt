/*
 * Builds a bar of three buttons, each forwarding its click to the matching TopBarCallback method,
 * and attaches it to the parent when one is given. The bar and the more button start hidden.
 * updateState later shows the bar and places it, and showMoreView reveals the more button on its
 * own.
 */
package com.yy.game.gamemodule.webgame

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.yy.game.R

/**
 * A web game's top bar in the window's top layer: close, more and desktop shortcut. Position 1 puts
 * it at the right, any other at the left.
 */
class GameShortcutEntrance(context: Context, parent: ViewGroup?, private val callback: TopBarCallback) {
    /**
     * bar must exist before the buttons, because button() adds each one to it. The order of these
     * declarations sets the left-to-right order: close, more, shortcut.
     */
    val bar = LinearLayout(context)
    val closeView = button(context, R.string.game_top_bar_close) { callback.onCloseClick() }
    val moreView = button(context, R.string.game_top_bar_more) { callback.onMoreClick() }
    val shortcutView = button(context, R.string.game_top_bar_shortcut) { callback.onShortcutClick() }

    init {
        bar.visibility = View.GONE
        moreView.visibility = View.GONE
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar is full width and as tall as its
        // buttons. With a null parent the bar is built but attached nowhere.
        parent?.addView(bar, ViewGroup.LayoutParams(-1, -2))
    }

    private fun button(context: Context, text: Int, onClick: () -> Unit): Button {
        val button = Button(context)
        button.setText(text)
        button.setOnClickListener { onClick() }
        bar.addView(button)
        return button
    }

    fun updateState(show: Boolean, position: Int) {
        bar.visibility = if (show) View.VISIBLE else View.GONE
        // Gravity moves the buttons within the full-width bar. Every call sets both visibility and
        // gravity.
        bar.gravity = if (position == 1) Gravity.END else Gravity.START
    }

    fun showMoreView(show: Boolean) {
        moreView.visibility = if (show) View.VISIBLE else View.GONE
    }
}

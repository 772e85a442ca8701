package com.yy.game.gamemodule.base.gameview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yy.game.module.gameroom.ui.GameLoadingView
import com.yy.hiyo.game.base.bean.GameInfo

/**
 * A game view placed in a host's container: the game's layer, with the loading view above it until
 * the game runs. The container is asked for once, on attach.
 */
class GameViewFragment(private val loadingView: GameLoadingView, private val provider: ContainerProvider) : GameView<GameViewPresenter>() {
    interface ContainerProvider {
        fun getContainer(): ViewGroup?
    }

    var container: ViewGroup? = null
        private set
    var gameLayer: FrameLayout? = null
        private set

    fun attach(context: Context, info: GameInfo) {
        // With no container, attach does nothing and the layer stays null, so setVisible and
        // detach change nothing.
        val parent = provider.getContainer() ?: return
        container = parent
        val layer = FrameLayout(context)
        // -1 is MATCH_PARENT both ways: the layer fills the container.
        parent.addView(layer, ViewGroup.LayoutParams(-1, -1))
        gameLayer = layer
        loadingView.showLoading(context, info)
        val loading = loadingView.view
        // Added after the layer, so the loading view sits above it. It is skipped if it already
        // has a parent, since addView throws for such a view.
        if (loading != null && loading.parent == null) {
            parent.addView(loading)
        }
    }

    fun onGameRunning() = loadingView.hideLoading()

    fun setVisible(visible: Boolean) {
        gameLayer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun detach() {
        loadingView.hideLoading()
        // Only the game layer is removed; the loading view stays in the container, hidden.
        container?.removeView(gameLayer)
        gameLayer = null
        container = null
    }
}

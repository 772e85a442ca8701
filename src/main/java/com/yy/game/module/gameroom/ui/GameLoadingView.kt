/*
 * Builds a vertical layout holding an avatar image and the game's name, tags it with the window
 * tag, and adds it to whatever container a subclass returns. The base class returns no container
 * and loads no avatar, so on its own the layout is built and kept but never attached. hideLoading
 * detaches the layout from its parent and drops the reference.
 */
package com.yy.game.module.gameroom.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.hiyo.game.base.bean.GameInfo

/**
 * The loading view of a game shown in a host's container: the game's avatar and name, tagged with
 * the host window's tag.
 */
open class GameLoadingView(private val windowTag: String?) {
    var view: View? = null
        private set

    open fun getLoadingContainer(): ViewGroup? = null

    open fun loadAvatar(avatarIv: RecycleImageView?, itemSize: Int) {}

    open fun showLoading(context: Context, info: GameInfo) {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.tag = windowTag
        val avatar = RecycleImageView(context)
        layout.addView(avatar)
        val name = TextView(context)
        name.text = info.gname
        layout.addView(name)
        // Subclasses load the avatar into the new image view and receive the size constant, 160.
        loadAvatar(avatar, AVATAR_SIZE)
        view = layout
        getLoadingContainer()?.addView(layout)
    }

    fun hideLoading() {
        (view?.parent as? ViewGroup)?.removeView(view)
        view = null
    }

    companion object {
        const val AVATAR_SIZE = 160
    }
}

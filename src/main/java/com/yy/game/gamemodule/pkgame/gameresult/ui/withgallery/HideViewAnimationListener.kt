/*
 * Animation listener that, when the animation ends, calls setGone on the view and then invokes the
 * callback; a null view or callback is skipped.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.view.View
import android.view.animation.Animation
import com.yy.appbase.extensions.setGone

class HideViewAnimationListener(private val view: View?, private val callback: (() -> Unit)?) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        view?.setGone()
        callback?.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
    }

}

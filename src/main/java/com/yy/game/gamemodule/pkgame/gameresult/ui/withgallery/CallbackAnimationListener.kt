/*
 * Animation listener that runs the callback when the animation ends; start and repeat are ignored,
 * and a null callback does nothing.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.view.animation.Animation

class CallbackAnimationListener(private val callback: (() -> Unit)?) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        callback?.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
    }

}

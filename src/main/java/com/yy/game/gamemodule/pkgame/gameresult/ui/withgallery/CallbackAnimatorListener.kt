/*
 * Runs the callback when the animator ends, which Animator also reports after a cancel.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.animation.Animator
import com.yy.appbase.callback.SimpleAnimatorListener

class CallbackAnimatorListener(private val callback: (() -> Unit)?) : SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator?) {
        callback?.invoke()
    }

}

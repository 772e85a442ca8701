/*
 * Animator listener that calls setGone on the view when the animator ends, including after a
 * cancel; a null view is skipped.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.animation.Animator
import android.view.View
import com.yy.appbase.callback.SimpleAnimatorListener
import com.yy.appbase.extensions.setGone

class HideViewAnimatorListener(private val view: View?) : SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator?) {
        view?.setGone()
    }

}

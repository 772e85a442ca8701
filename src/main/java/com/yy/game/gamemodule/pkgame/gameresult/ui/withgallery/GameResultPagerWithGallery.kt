/*
 * Adds score cards, nicknames and an invite panel to the base result pager, using the gallery
 * layout. Updates from the base flow (result, scores, player info, messages) arrive in the
 * overrides. These write the text views and rebind the score layout from the cached scores and the
 * state mapped from the result. The bind helpers take plain views and cast them, so each one
 * expects a view of the matching type. Only one pending invite runnable is kept: registering a new
 * one first removes the old one from the main-thread queue.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import com.yy.base.imageloader.ImageLoader
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.FontUtils
import com.yy.base.utils.ResolutionUtils
import com.yy.game.R
import com.yy.game.bean.GameResultMsgBean
import com.yy.game.gamemodule.pkgame.gameresult.GameResultCallbacks
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultPager
import com.yy.hiyo.game.base.bean.GameDef
import java.util.LinkedList

/**
 * The result page with score cards and the other player's invite to another game.
 */
class GameResultPagerWithGallery(context: Context, callbacks: GameResultCallbacks) :
    GameResultPager(context, callbacks, R.layout.game_result_pager_gallery) {

    private var pendingCallback: Runnable? = null
    /**
     * Holds the own score first, then the other player's. Both stay zero until updateScore runs,
     * so a result shown before any score lays out 0 to 0.
     */
    private var scores = intArrayOf(0, 0)

    init {
        // Runs in init, which Kotlin runs after the superclass constructor, so root is already
        // there to search.
        BindViewsRunnable(this).run()
    }

    /**
     * The caller picks T; if the view found is of another type, the cast fails when the result is
     * used.
     */
    fun <T : View> find(id: Int): T = root.findViewById(id)

    fun bindImage(view: View) {
        ImageLoader.loadImage(view as ImageView, callbacks.gameData.gameInfo.iconUrl)
    }

    fun bindScoreCard(view: View) {
        FontUtils.setFontType(view as TextView, FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
    }

    fun bindBottomButton(view: View) {
        view.setOnClickListener { callbacks.restart() }
    }

    fun bindScoreLayout(view: View) {
        (view as GameResultScoreLayout).setScores(scores[0], scores[1], state())
    }

    fun bindGallery(view: View) {
        view.visibility = View.VISIBLE
    }

    fun avatarSize(): Int = ResolutionUtils.dip2Px(64f)

    /**
     * Only the width changes. The optional after block runs at once, before the layout pass that
     * requestLayout schedules.
     */
    fun fitView(view: View, size: Int, after: (() -> Unit)? = null) {
        view.layoutParams.width = size
        view.requestLayout()
        after?.invoke()
    }

    /** Panel 3 is the other player's invite; it takes the bottom button's place. */
    fun showPanel(panel: Int) {
        val bottom = find<View>(R.id.mTvBottomBtn)
        // Panel 3 fades the bottom button from 1 to 0 over 200 ms and gives the end of the fade to
        // HideViewAnimatorListener. Every other panel hides the invite layout and puts the button
        // back at full alpha, which undoes an earlier fade.
        if (panel == 3) {
            ObjectAnimator.ofFloat(bottom, "alpha", 1f, 0f).setDuration(200)
                .apply { addListener(HideViewAnimatorListener(bottom)) }.start()
        } else {
            find<View>(R.id.mOthersGameInviteLayout).visibility = View.GONE
            bottom.visibility = View.VISIBLE
            bottom.alpha = 1f
        }
    }

    /** Type 1 fades the view in; any other type slides it up. */
    fun showAnimated(view: View, type: Int, callback: () -> Unit) {
        view.visibility = View.VISIBLE
        if (type == 1) {
            view.startAnimation(AlphaAnimation(0f, 1f).apply {
                duration = 200
                setAnimationListener(CallbackAnimationListener(callback))
            })
        } else {
            // The view starts one full height below its place and slides to 0. A view that is not
            // laid out yet has height 0, so it appears without moving, and the callback still runs
            // when the animation ends.
            ObjectAnimator.ofFloat(view, "translationY", view.height.toFloat(), 0f).setDuration(200)
                .apply { addListener(CallbackAnimatorListener(callback)) }.start()
        }
    }

    fun setPendingCallback(callback: Runnable?) {
        // Cancels the old runnable if it is still queued, then replaces it. Passing null only
        // cancels.
        pendingCallback?.let { YYTaskExecutor.removeRunnableFromMainThread(it) }
        pendingCallback = callback
    }

    /**
     * Any value other than WIN or LOSE falls back to TIE.
     */
    private fun state(): GameResultState = when (result) {
        GameDef.GameResult.WIN -> GameResultState.WIN
        GameDef.GameResult.LOSE -> GameResultState.LOSE
        else -> GameResultState.TIE
    }

    override fun showGameResult(result: GameDef.GameResult, showBg: Boolean, times: Int) {
        super.showGameResult(result, showBg, times)
        bindScoreLayout(find(R.id.mLayoutResultScore))
    }

    override fun updateScore(score: Int, otherScore: Int) {
        super.updateScore(score, otherScore)
        // Cached so that a later showGameResult rebinds the score layout with these numbers.
        scores = intArrayOf(score, otherScore)
        find<TextView>(R.id.mTvSelfScoreCard).text = score.toString()
        find<TextView>(R.id.mTvOthersScoreCard).text = otherScore.toString()
        bindScoreLayout(find(R.id.mLayoutResultScore))
    }

    override fun setPlayerInfos(first: com.yy.appbase.kvo.UserInfoKS?, second: com.yy.appbase.kvo.UserInfoKS?,
                                third: com.yy.appbase.kvo.UserInfoKS?, fourth: com.yy.appbase.kvo.UserInfoKS?) {
        super.setPlayerInfos(first, second, third, fourth)
        // A missing player gets an empty nickname, so no stale text is left from an earlier bind.
        find<TextView>(R.id.mTvSelfNickname).text = first?.nick ?: ""
        find<TextView>(R.id.mTvOthersNickname).text = second?.nick ?: ""
    }

    override fun setMessages(messages: LinkedList<GameResultMsgBean>) {
        // Replacing and appending are handled alike, because only the newest invite in the list
        // matters.
        appendMessages(messages)
    }

    /** The newest message with a game id is the other player's invite, shown on the main thread. */
    override fun appendMessages(messages: LinkedList<GameResultMsgBean>) {
        // The list is searched from the end: with messages A (gid), B (no gid), C (gid), the
        // invite shown is C. A list with no gid posts nothing and leaves the earlier pending
        // runnable in place. Registering before posting lets a later call cancel this one.
        messages.lastOrNull { it.gid != null }?.let {
            val show = ShowInviteRunnable(this, it)
            setPendingCallback(show)
            YYTaskExecutor.postToMainThread(show)
        }
    }
}

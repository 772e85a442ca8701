/*
 * Centered horizontal row showing both sides' final scores. Each constructor inflates
 * game_result_score_layout into itself and, outside the layout editor, sets the HagoNumber
 * typeface on both score texts. setScores writes the numbers and colors them by result, and find
 * keeps found child views in a lazily created map so repeated calls reuse them.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.yy.base.memoryrecycle.views.YYLinearLayout
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.utils.FontUtils
import com.yy.game.R

/**
 * <p>
 * 最终比分
 *
 * <p/>
 */
class GameResultScoreLayout : YYLinearLayout {

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context?): super(context) {
        View.inflate(context, R.layout.game_result_score_layout, this)
        // isInEditMode is true in IDE previews, where the typeface lookup is skipped.
        if (!isInEditMode) {
            FontUtils.setFontType(find<YYTextView>(R.id.mTvSelfScore), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
            FontUtils.setFontType(find<YYTextView>(R.id.mTvOthersScore), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
        }

        gravity = Gravity.CENTER
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * Same setup as the one-argument constructor; the three copies must be kept in step.
     */
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        View.inflate(context, R.layout.game_result_score_layout, this)
        if (!isInEditMode) {
            FontUtils.setFontType(find<YYTextView>(R.id.mTvSelfScore), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
            FontUtils.setFontType(find<YYTextView>(R.id.mTvOthersScore), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
        }

        gravity = Gravity.CENTER
        orientation = LinearLayout.HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        View.inflate(context, R.layout.game_result_score_layout, this)
        if (!isInEditMode) {
            FontUtils.setFontType(find<YYTextView>(R.id.mTvSelfScore), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
            FontUtils.setFontType(find<YYTextView>(R.id.mTvOthersScore), FontUtils.getTypeFace(FontUtils.FontType.HagoNumber))
        }

        gravity = Gravity.CENTER
        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * 设置比分和结果
     *
     * score：我方/他方
     * state：胜负状态
     */
    fun setScores(self: Int, others: Int, state: GameResultState) {
        find<YYTextView>(R.id.mTvSelfScore).text = self.toString()
        find<YYTextView>(R.id.mTvOthersScore).text = others.toString()

        // The winner's score gets 0xFFFFC102 and the other 0xFFFFFFFF, a tie uses 0xFFFFFFFF for
        // both, and any other state keeps the earlier colors; e.g. setScores(3, 1, WIN) shows 3 in
        // 0xFFFFC102. The literals exceed Int range, so toInt keeps their ARGB bits.
        when (state) {
            GameResultState.WIN -> {
                find<YYTextView>(R.id.mTvSelfScore).setTextColor(0xFFFFC102.toInt())
                find<YYTextView>(R.id.mTvOthersScore).setTextColor(0xFFFFFFFF.toInt())
            }
            GameResultState.LOSE -> {
                find<YYTextView>(R.id.mTvSelfScore).setTextColor(0xFFFFFFFF.toInt())
                find<YYTextView>(R.id.mTvOthersScore).setTextColor(0xFFFFC102.toInt())
            }
            GameResultState.TIE -> {
                find<YYTextView>(R.id.mTvSelfScore).setTextColor(0xFFFFFFFF.toInt())
                find<YYTextView>(R.id.mTvOthersScore).setTextColor(0xFFFFFFFF.toInt())
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * 按 id 查找子视图，并缓存结果
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> find(id: Int): T {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A null entry, never looked up or not found, triggers a fresh findViewById, so a missing
        // id is searched on every call.
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        // The cast to T is unchecked, so a wrong view type fails where the caller uses the result.
        return view as T
    }

}

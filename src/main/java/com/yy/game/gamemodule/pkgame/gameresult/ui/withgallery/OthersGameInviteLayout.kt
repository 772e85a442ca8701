/*
 * Relative layout that shows a game's cover and name on the talk_bg background. Each constructor
 * inflates game_result_others_game_invite_tips into itself and sets that background; bindGameInfo
 * fills the cover and name from a GameInfo, and find caches child views by id in a lazily created
 * map.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.yy.appbase.ui.widget.image.RoundImageView
import com.yy.base.imageloader.ImageLoader
import com.yy.base.memoryrecycle.views.YYRelativeLayout
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.game.R
import com.yy.hiyo.game.base.bean.GameInfo

/**
 * <p>
 * 他方邀请PK视图
 *
 * <p/>
 */
class OthersGameInviteLayout : YYRelativeLayout {

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context?): super(context) {
        View.inflate(context, R.layout.game_result_others_game_invite_tips, this)
        setBackgroundResource(R.drawable.talk_bg)
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        View.inflate(context, R.layout.game_result_others_game_invite_tips, this)
        setBackgroundResource(R.drawable.talk_bg)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        View.inflate(context, R.layout.game_result_others_game_invite_tips, this)
        setBackgroundResource(R.drawable.talk_bg)
    }

    /**
     * 绑定游戏信息
     */
    fun bindGameInfo(info: GameInfo) {
        // The cover comes from iconUrl via ImageLoader and the title from gname; calling again
        // overwrites both on the same cached views.
        ImageLoader.loadImage(find<RoundImageView>(R.id.mIvGameCover), info.iconUrl)
        find<YYTextView>(R.id.mTvGameName).text = info.gname
    }

    /**
     * 按 id 查找子视图，并缓存结果
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> find(id: Int): T {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // Null entries are looked up again, so an id not found here costs a findViewById on every
        // call.
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        return view as T
    }

}

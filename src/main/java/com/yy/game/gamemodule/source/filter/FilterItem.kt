/*
 * One row of the sort menu: a dot, a direction icon and a label, inflated from a layout into this
 * linear layout. setFilterType fills the label. setDescending marks the row selected and shows the
 * arrow for the direction. reset returns the row to unselected with the neutral icon. The stored
 * direction starts as true and changes only through setDescending, so reset leaves it as it was.
 */
package com.yy.game.gamemodule.source.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.yy.base.imageloader.view.RecycleImageView
import com.yy.base.memoryrecycle.views.YYLinearLayout
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.game.R
import com.yy.game.gamemodule.source.SourceFilterType

class FilterItem : YYLinearLayout {
    private lateinit var dotView: RecycleImageView
    private lateinit var filterView: RecycleImageView
    private lateinit var textView: TextView
    private var descending : Boolean = true

    /**
     * Every constructor runs initView, so the lateinit views are bound before any public method
     * can be called.
     */
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView(){
        LayoutInflater.from(context).inflate(R.layout.layout_game_source_filter_item, this, true)
        val padding = ResolutionUtils.dip2Px(7.5f)
        setPadding(0, padding, 0, padding)

        dotView = findViewById(R.id.dot)
        filterView = findViewById(R.id.filter)
        textView = findViewById(R.id.source_type)

        // New rows start unselected with the default icon.
        reset()
    }

    /**
     * Types other than the three listed leave the label as it was inflated.
     */
    fun setFilterType(filterType: SourceFilterType){
        when(filterType){
            SourceFilterType.SIZE-> {
                textView.setText(ResourceUtils.getString(R.string.title_filter_size))
            }
            SourceFilterType.LAST_PLAY->{
                textView.setText(ResourceUtils.getString(R.string.title_filter_last_play))
            }
            SourceFilterType.PLAY_COUNT->{
                textView.setText(ResourceUtils.getString(R.string.title_filter_play_count))
            }
            else-> {

            }
        }
    }

    fun setDescending(descending: Boolean){
        this.descending = descending
        dotView.setSelected(true)
        if (descending){
            filterView.setImageResource(R.drawable.filter_desc)
        }else{
            filterView.setImageResource(R.drawable.filter_asc)
        }
    }

    fun reset(){
        dotView.setSelected(false)
        filterView.setImageResource(R.drawable.filter_default)
    }

    fun isDescending() = descending
}

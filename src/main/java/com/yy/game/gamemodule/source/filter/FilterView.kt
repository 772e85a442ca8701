/*
 * Vertical sort menu holding one FilterItem each for size, play count and last play, from top to
 * bottom in that order. Clicking a row changes no visuals; it only passes that row's type and
 * stored direction to the listener, if one is set. The owner shows the choice by calling
 * setSelectedFilter, which resets all three rows and then marks the chosen one.
 */
package com.yy.game.gamemodule.source.filter

import android.content.Context
import android.util.AttributeSet
import com.yy.base.memoryrecycle.views.YYLinearLayout
import com.yy.base.utils.ResolutionUtils
import com.yy.game.R
import com.yy.game.gamemodule.source.SourceFilterType

class FilterView : YYLinearLayout {
    private lateinit var sizeFilter: FilterItem
    private lateinit var countFilter: FilterItem
    private lateinit var timeFilter: FilterItem
    private var listener: FilterChangeListener? = null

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
        setBackgroundResource(R.drawable.bg_33ffffff_round_3)
        minimumWidth = ResolutionUtils.dip2Px(180f)
        val padding = ResolutionUtils.dip2Px(7.5f)
        setPadding(0, padding, 0, padding)
        orientation = VERTICAL

        sizeFilter = createFilterItem(SourceFilterType.SIZE)
        countFilter = createFilterItem(SourceFilterType.PLAY_COUNT)
        timeFilter = createFilterItem(SourceFilterType.LAST_PLAY)
    }

    private fun createFilterItem(filterType: SourceFilterType) : FilterItem{
        val filterItem = FilterItem(context)
        filterItem.setFilterType(filterType)
        addView(filterItem)
        // Until setDescending has been called on this item, isDescending reports its initial true.
        filterItem.setOnClickListener {
            listener?.onFilterChanged(filterType, filterItem.isDescending())
        }
        return filterItem
    }

    /**
     * Resetting first keeps at most one row selected. For example, SIZE with false leaves the
     * count and time rows neutral and shows the ascending arrow on the size row. Any other type
     * leaves every row reset.
     */
    fun setSelectedFilter(filterType: SourceFilterType, descending: Boolean){
        sizeFilter.reset()
        timeFilter.reset()
        countFilter.reset()
        when(filterType){
            SourceFilterType.SIZE-> sizeFilter.setDescending(descending)
            SourceFilterType.LAST_PLAY->timeFilter.setDescending(descending)
            SourceFilterType.PLAY_COUNT->countFilter.setDescending(descending)
            else-> {}
        }
    }

    fun setListener(listener: FilterChangeListener){
        this.listener = listener
    }
}

/*
 * Receives the filter type and sort direction picked in the sort menu.
 */
package com.yy.game.gamemodule.source.filter

import com.yy.game.gamemodule.source.SourceFilterType

interface FilterChangeListener {
    fun onFilterChanged(filterType: SourceFilterType, descending: Boolean)
}

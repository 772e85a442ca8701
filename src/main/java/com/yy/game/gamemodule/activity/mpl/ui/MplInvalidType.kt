package com.yy.game.gamemodule.activity.mpl.ui

/**
 * Why an MPL match can't be played.
 */
enum class MplInvalidType {
    /**
     * Ordinals follow the declaration order, so adding a value at the end keeps the existing ones.
     */
    POWER_LOW, MONEY_LOW, INVALID
}

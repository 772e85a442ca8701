package com.yy.game.gamemodule.activity.mpl

/**
 * One row of an MPL rank: the player, the score (or PK wins), the rank and the reward.
 */
data class MplRankItem(val nick: String, val avatar: String, val scoreOrWins: Int, val rank: Int, val reward: Int)

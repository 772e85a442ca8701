/*
 * Turns MPL server result lists into MplRankItem lists, keeping the order of the input.
 */
package com.yy.game.gamemodule.activity.mpl

import net.ihago.activity.srv.mpl.PkResult
import net.ihago.activity.srv.mpl.SingleResult

/**
 * Converts MPL server results into rank items.
 */
object MplResultMapper {

    /**
     * Each single result's score fills the score slot, with its reward converted by toInt().
     */
    fun mapSingleResults(singleResults: List<SingleResult>): List<MplRankItem> {
        return singleResults.map {
            MplRankItem(it.nick, it.avatar, it.score, it.rank, it.reward.toInt())
        }
    }

    /**
     * For PK results, the win count fills the score slot.
     */
    fun mapPkResults(pkResults: List<PkResult>): List<MplRankItem> {
        return pkResults.map {
            MplRankItem(it.nick, it.avatar, it.winCount, it.rank, it.reward.toInt())
        }
    }
}

/*
 * Sends game-play telemetry through HiidoGroupReporter, one event per call, each reported and then
 * flushed at once. Every event carries the session id, d1, d2 and ud2 values held in fields, so
 * startSession and the setters must run before the report calls for those values to be set.
 * Failure text from reportRequestToken and reportUnzip is kept in errorMsg and later attached as
 * ud1 by reportGamePlay and reportGameExit.
 */
package com.yy.game.gamestats

import com.yy.appbase.account.AccountUtil
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.game.gamemodule.base.GamePlayInfo
import com.yy.hiyo.game.kvomodule.GameInfoModule
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.yylite.commonbase.hiido.CalActionDefine
import com.yy.yylite.commonbase.hiido.HiidoGroupReporter
import com.yy.yylite.commonbase.hiido.HiidoNormalEvent

class GamePlayReporter {
    /**
     * Stays empty until startSession runs, so events sent or a session closed before that use an
     * empty id.
     */
    private var sessionId = ""

    fun setDimension1(dimension1: String) {
        this.dimension1 = dimension1
    }

    fun setExtra2(extra2: String) {
        this.extra2 = extra2
    }

    fun setDimension2(dimension2: String) {
        this.dimension2 = dimension2
    }

    fun setGamePlayContext(gamePlayContext: GamePlayContext?) {
        this.gamePlayContext = gamePlayContext
    }

    private var dimension1 = ""
    private var extra2 = ""
    private var dimension2 = ""
    private var gamePlayContext: GamePlayContext? = null


    /**
     * A state with no value is named init by the fallback below, but calcPlayDuration matches on
     * the raw value, so v1 is then 0.
     */
    fun reportGamePlay(gamePlayInfo: GamePlayInfo) {
        val event = HiidoNormalEvent(
                "game_play",
                stateName(gamePlayInfo.getState().value ?: GamePlayInfo.STATE_INIT),
                sessionId
        )
                .withDimens("d1", dimension1)
                .withDimens("d2", dimension2)
                .withExtra("ud2", extra2)
                .withDimens("d5", if (isModuleUpdateNeeded(gamePlayContext)) "1" else "0")
                .withDimens("d3", gamePlayInfo.getCode().value.toString())
                .withValue("v1", calcPlayDuration(gamePlayInfo), CalActionDefine.SUM)
                .withExtra("ud1", errorMsg)
        HiidoGroupReporter.reportGroupEvent(event)
        HiidoGroupReporter.flushEvent(event)
    }

    fun reportRequestToken(code: Int, cost: Long, errMsg: String = "") {
        val event = HiidoNormalEvent(
                "game_play_init",
                "requestToken",
                sessionId
        )
                .withDimens("d1", dimension1)
                .withDimens("d2", dimension2)
                .withExtra("ud2", extra2)
                .withDimens("d3", code.toString())
                .withValue("v1", cost, CalActionDefine.SUM)
        // Only a non-empty errMsg replaces errorMsg, so a later success with the default "" keeps
        // the earlier failure text for the next game-play or exit event.
        if (errMsg.isNotEmpty()) {
            errorMsg = errMsg
        }
        HiidoGroupReporter.reportGroupEvent(event)
        HiidoGroupReporter.flushEvent(event)
    }

    /**
     * Unlike requestToken and startRuntime, the unzip event also carries the d5 update flag.
     */
    fun reportUnzip(code: Int, cost: Long, errMsg: String = "") {
        val event = HiidoNormalEvent(
                "game_play_init",
                "unzip",
                sessionId
        )
                .withDimens("d1", dimension1)
                .withDimens("d2", dimension2)
                .withExtra("ud2", extra2)
                .withDimens("d3", code.toString())
                .withDimens("d5", if (isModuleUpdateNeeded(gamePlayContext)) "1" else "0")
                .withValue("v1", cost, CalActionDefine.SUM)
        if (errMsg.isNotEmpty()) {
            errorMsg = errMsg
        }
        HiidoGroupReporter.reportGroupEvent(event)
        HiidoGroupReporter.flushEvent(event)
    }

    /**
     * Holds the last non-empty error from reportRequestToken or reportUnzip. Nothing in this class
     * clears it, so it rides on every later reportGamePlay and reportGameExit until it is
     * replaced.
     */
    private var errorMsg = ""


    fun reportStartRuntime(code: Int, cost: Long) {
        val event = HiidoNormalEvent(
                "game_play_init",
                "startRuntime",
                sessionId
        )
                .withDimens("d1", dimension1)
                .withDimens("d2", dimension2)
                .withExtra("ud2", extra2)
                .withDimens("d3", code.toString())
                .withValue("v1", cost, CalActionDefine.SUM)
        HiidoGroupReporter.reportGroupEvent(event)
        HiidoGroupReporter.flushEvent(event)
    }

    /**
     * Maps the four known state codes to names; any other code becomes an empty string.
     */
    private fun stateName(code: Int): String {
        return when (code) {
            GamePlayInfo.STATE_INIT -> {
                "init"
            }
            GamePlayInfo.STATE_RUNNING -> {
                "running"
            }
            GamePlayInfo.STATE_LOAD -> {
                "load"
            }
            GamePlayInfo.STATE_EXIT -> {
                "exit"
            }
            else -> ""
        }
    }

    /**
     * Picks the duration that matches the state; exit, no value, or an unknown state give 0.
     */
    private fun calcPlayDuration(gamePlayInfo: GamePlayInfo): Long {
        return when (gamePlayInfo.getState().value) {
            GamePlayInfo.STATE_INIT -> {
                gamePlayInfo.getInitDuration()
            }
            GamePlayInfo.STATE_RUNNING -> {
                gamePlayInfo.getRunningDuration()
            }
            GamePlayInfo.STATE_LOAD -> {
                gamePlayInfo.getLoadDuration()
            }
            else -> 0
        }
    }

    /**
     * Returns false only when some stored play info has the same game id and a lastVersion equal
     * to the context's modulerVer; a null context or no such match gives true. Example: gid g1
     * with modulerVer 3, and the only g1 entry at lastVersion 2, lets the loop finish, so the
     * result is true.
     */
    private fun isModuleUpdateNeeded(gamePlayContext: GamePlayContext?): Boolean {
        gamePlayContext?.let {
            val gameInfo = it.gameInfo
            val gameInfoModule = KvoModuleManager.getModule(GameInfoModule::class.java)
            val list = gameInfoModule.allPlayInfos
            for (info in list) {
                if (info.gameId == gameInfo.gid) {
                    val lastVer = info.lastVersion
                    // The first equal version ends the search. A mismatching entry for the same
                    // game doesn't stop it, so later entries are still checked.
                    if (lastVer == gameInfo.modulerVer) {
                        return false
                    }
                }
            }

        }
        return true
    }

    /**
     * Here d5 is the raw state code rather than a name, or -1 when the state holds no value.
     */
    fun reportGameExit(exitCode: Int, subCode: Int, cost: Long, gamePlayInfo: GamePlayInfo) {
        val event = HiidoNormalEvent("game_play", "exit", sessionId)
                .withDimens("d1", dimension1)
                .withDimens("d2", dimension2)
                .withExtra("ud2", extra2)
                .withDimens("d3", exitCode.toString())
                .withDimens("d4", subCode.toString())
                .withDimens("d5", gamePlayInfo.getState().value?.toString() ?: "-1")
                .withValue("v1", cost, CalActionDefine.SUM)
                .withExtra("ud1", errorMsg)
        HiidoGroupReporter.reportGroupEvent(event)
        HiidoGroupReporter.flushEvent(event)
    }

    /**
     * A null info, or a state with no value, sends d5 as -1.
     */
    fun reportManifestDownload(url: String, code: Int, cost: Long, info: GamePlayInfo?) {
        val event = HiidoNormalEvent("game_play_gameFileDownload", "mainfest", sessionId)
                .withDimens("d1", dimension1)
                .withDimens("d2", dimension2)
                .withExtra("ud2", extra2)
                .withDimens("d3", code.toString())
                .withDimens("d4", url)
                .withDimens("d5", info?.getState()?.value?.toString() ?: "-1")
                .withValue("v1", cost, CalActionDefine.SUM)
        HiidoGroupReporter.reportGroupEvent(event)
        HiidoGroupReporter.flushEvent(event)
    }

    /**
     * Uses whatever id startSession last set, so it must follow startSession to close that
     * session.
     */
    fun reportSessionClose() {
        HiidoGroupReporter.closeSession(sessionId)
    }

    /**
     * Builds the id as uid_millis; for example, uid 42 at time 1000 gives 42_1000. Calling it
     * again starts a new id for later events.
     */
    fun startSession() {
        val time = System.currentTimeMillis().toString()
        sessionId = "${AccountUtil.getUid()}_$time"
    }
}

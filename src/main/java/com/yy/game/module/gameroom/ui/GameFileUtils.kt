package com.yy.game.module.gameroom.ui

import com.yy.base.utils.YYFileUtils
import java.io.File

/**
 * Files a game keeps: each game has its own folder in the app's temp dir.
 */
object GameFileUtils {
    @JvmStatic
    fun getFilePath(gid: String, relative: String): String {
        // For example, gid "g1" and relative "a.png" give the temp dir, then "game", "g1" and
        // "a.png", joined by the file separator.
        return YYFileUtils.getYYTempDir() + File.separator + "game" + File.separator + gid + File.separator + relative
    }
}

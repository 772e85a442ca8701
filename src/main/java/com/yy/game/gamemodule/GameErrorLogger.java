/*
 * Forwards game-module logs to MLog under the caller's tag. error and the format form of logError
 * do the same thing.
 */
package com.yy.game.gamemodule;

import com.yy.base.logger.MLog;

/**
 * Logs of the game modules, each under its module tag.
 */
public class GameErrorLogger {
    public static void logDebug(String tag, String format, Object... args) {
        MLog.debug(tag, format, args);
    }

    public static void logInfo(String tag, String format, Object... args) {
        MLog.info(tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        MLog.error(tag, format, args);
    }

    public static void logError(String tag, String format, Object... args) {
        MLog.error(tag, format, args);
    }

    public static void logError(String tag, Throwable error) {
        MLog.error(tag, error);
    }
}

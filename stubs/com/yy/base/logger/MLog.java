// Stand-in for the app's logger: writes to the Android log.
package com.yy.base.logger;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

public class MLog {
    private static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            // A format that does not match its arguments is logged as it is, never thrown.
            return format + " " + Arrays.toString(args);
        }
    }

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void error(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static boolean isLogLevelAboveDebug() {
        return false;
    }
}

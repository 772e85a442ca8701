// Stand-in for the app's feature log: writes to the Android log.
package com.yy.base.featurelog;

import com.yy.base.logger.MLog;

public class FeatureLog {
    public static void i(String tag, String format, Object... args) {
        MLog.info(tag, format, args);
    }
}

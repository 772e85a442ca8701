// Stand-in for the app's SDK version checks.
package com.yy.base.utils;

import android.os.Build;

public class SdkVersionUtils {
    public static boolean hasScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}

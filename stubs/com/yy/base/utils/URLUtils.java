// Stand-in for the app's URL helper: this environment keeps the given host suffix.
package com.yy.base.utils;

public class URLUtils {
    public static String replaceHostSuffix(String host) {
        return host;
    }
}

// Stand-in for the app's image URL helper: no image CDN here, so a URL needs no thumbnail postfix.
package com.yy.base.utils;

public class YYImageUtils {
    public static String getThumbnailPostfixPx(int width, int height, boolean webp) {
        return "";
    }
}

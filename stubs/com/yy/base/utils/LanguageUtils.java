// Stand-in for the app's language helper: the layout direction of the current locale.
package com.yy.base.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class LanguageUtils {
    public static boolean isLtr() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR;
    }
}

// Stand-in for the app's font helper: the number font is the machine's bold sans serif.
package com.yy.base.utils;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {
    public enum FontType {
        HagoNumber
    }

    public static Typeface getTypeFace(FontType type) {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    public static void setFontType(TextView view, Typeface typeface) {
        if (view != null) {
            view.setTypeface(typeface);
        }
    }
}

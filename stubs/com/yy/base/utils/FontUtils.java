// Stand-in for the app's font helper: loads the named fonts from assets/fonts.
package com.yy.base.utils;

import android.graphics.Typeface;

import com.yy.base.env.RuntimeContext;

import java.util.EnumMap;

public class FontUtils {
    public enum FontType {
        WenYueXinQingNianTi, DINMittelschriftAlternate, HagoNumber
    }

    private static final EnumMap<FontType, Typeface> FONTS = new EnumMap<>(FontType.class);

    public static synchronized Typeface getTypeFace(FontType type) {
        Typeface typeface = FONTS.get(type);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(RuntimeContext.sApplicationContext.getAssets(), "fonts/" + type.name() + ".ttf");
            FONTS.put(type, typeface);
        }
        return typeface;
    }

    public static void setFontType(android.widget.TextView view, Typeface typeface) {
        if (view != null) {
            view.setTypeface(typeface);
        }
    }
}

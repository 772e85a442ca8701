// Stand-in for the app's font helper: loads the named fonts from assets/fonts.
package com.yy.base.utils;

import android.graphics.Typeface;

import com.yy.base.env.RuntimeContext;

import java.util.EnumMap;

public class FontUtils {
    public enum FontType {
        WenYueXinQingNianTi, DINMittelschriftAlternate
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
}

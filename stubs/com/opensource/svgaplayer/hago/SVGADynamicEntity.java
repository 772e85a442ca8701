// Stand-in for the SVGA player's dynamic layer values: keeps the texts it is given by key.
package com.opensource.svgaplayer.hago;

import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    public final Map<String, String> dynamicText = new HashMap<>();

    public void setDynamicText(String text, TextPaint paint, String key) {
        dynamicText.put(key, text);
    }
}

// Stand-in for the app's screen unit helper.
package com.yy.base.utils;

import com.yy.base.env.RuntimeContext;

public class ResolutionUtils {
    public static int dip2Px(float dip) {
        return Math.round(dip * RuntimeContext.sApplicationContext.getResources().getDisplayMetrics().density);
    }

    public static float spToPx(float sp) {
        return sp * RuntimeContext.sApplicationContext.getResources().getDisplayMetrics().scaledDensity;
    }
}

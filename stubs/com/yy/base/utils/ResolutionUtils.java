// Stand-in for the app's screen unit helper.
package com.yy.base.utils;

import com.yy.base.env.RuntimeContext;

public class ResolutionUtils {
    public static float spToPx(float sp) {
        return sp * RuntimeContext.sApplicationContext.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int dip2Px(float dp) {
        return (int) (dp * RuntimeContext.sApplicationContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for the app's resource helper.
package com.yy.base.utils;

import com.yy.base.env.RuntimeContext;

public class ResourceUtils {
    public static int getColor(int id) {
        return RuntimeContext.sApplicationContext.getResources().getColor(id, null);
    }

    public static String getString(int id, Object... formatArgs) {
        return formatArgs.length == 0 ? RuntimeContext.sApplicationContext.getString(id)
                : RuntimeContext.sApplicationContext.getString(id, formatArgs);
    }

    public static int getDimen(int id) {
        return RuntimeContext.sApplicationContext.getResources().getDimensionPixelSize(id);
    }

    public static String getString(int id) {
        return RuntimeContext.sApplicationContext.getString(id);
    }
}

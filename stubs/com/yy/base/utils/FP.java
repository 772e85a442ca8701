// Stand-in for the app's collection helper.
package com.yy.base.utils;

import java.util.Collection;

public class FP {
    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

// Stand-in for the app's collection helpers.
package com.yy.base.utils;

public class FP {
    public static boolean empty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }

    public static int orInt(Long value) {
        return value == null ? 0 : value.intValue();
    }
}

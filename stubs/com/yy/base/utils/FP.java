// Stand-in for the app's collection helpers.
package com.yy.base.utils;

import java.util.Collection;

public class FP {
    public static boolean empty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }

    public static int orInt(Long value) {
        return value == null ? 0 : value.intValue();
    }

    public static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}

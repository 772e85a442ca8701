// Stand-in for the app's collection helpers.
package com.yy.base.utils;

public class FP {
    public static boolean empty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static int size(java.util.Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}

// Stand-in for the app's collection helpers.
package com.yy.base.utils;

public class FP {
    public static boolean empty(Object[] array) {
        return array == null || array.length == 0;
    }
}

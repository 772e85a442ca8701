// Stand-in for the app's account holder: one local user is signed in.
package com.yy.appbase.account;

public class AccountUtil {
    public static volatile long sUid = 1;

    public static long getUid() {
        return sUid;
    }
}

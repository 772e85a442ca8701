// Stand-in for the app's account: the signed-in user's uid, set by the start.
package com.yy.appbase.account;

public class AccountUtil {
    public static long sUid;

    public static long getUid() {
        return sUid;
    }
}

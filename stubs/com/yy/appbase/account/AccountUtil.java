// Stand-in for the app's account: the signed-in user's uid, which a run sets.
package com.yy.appbase.account;

public class AccountUtil {
    public static volatile long sUid;

    public static long getUid() {
        return sUid;
    }
}

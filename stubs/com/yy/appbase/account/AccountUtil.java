// Stand-in for the app's account: the one local user is signed in.
package com.yy.appbase.account;

public class AccountUtil {
    private static final long LOCAL_UID = 1;

    public static long getUid() {
        return LOCAL_UID;
    }
}

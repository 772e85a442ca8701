// Stand-in for the app's account helper: the signed-in uid kept in the "account" preferences (the local user 1 unless a run signs out with 0).
package com.yy.appbase.account;

import android.content.Context;

import com.yy.base.env.RuntimeContext;

public class AccountUtil {
    private static final long LOCAL_UID = 1;

    public static long getUid() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("account", Context.MODE_PRIVATE).getLong("uid", LOCAL_UID);
    }

    public static String sRegisterCountry = "";

    public static String registerCountry() {
        return sRegisterCountry;
    }
}

// Stand-in for the app's account helper: the signed-in uid kept in the "account" preferences (0 when signed out).
package com.yy.appbase.account;

import android.content.Context;

import com.yy.base.env.RuntimeContext;

public class AccountUtil {
    public static long getUid() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("account", Context.MODE_PRIVATE).getLong("uid", 0);
    }
}

// Stand-in for the app's user info.
package com.yy.appbase.kvo;

public class UserInfoKS {
    public long uid;

    public long getUid() {
        return uid;
    }
}

// Stand-in for the app's user profile bean.
package com.yy.appbase.kvo;

public class UserInfoKS {
    public long uid;
    public String nick;
    public String avatar;
    public String birthday;
    public int sex;
    public String lastLoginLocation;
    public String locationTude;
    public int hideLocation;
    public long lastLastLoginTime;
    public long firstLoginTime;

    public long getUid() {
        return uid;
    }
}

// Stand-in for the app's user info bean.
package com.yy.appbase.data;

public class UserInfoBean {
    public long uid;
    public String nick;
    public String avatar;
}

// Stand-in for the app's user profile bean.
package com.yy.appbase.kvo;

public class UserInfoKS {
    public long uid;
    public String avatar;
    private final int sex;

    public UserInfoKS(long uid, String avatar, int sex) {
        this.uid = uid;
        this.avatar = avatar;
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }
}

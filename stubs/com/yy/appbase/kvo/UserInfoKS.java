// Stand-in for the app's user profile bean.
package com.yy.appbase.kvo;

public class UserInfoKS {
    public long uid;
    public String nick;
    public String avatar;
    public int sex;

    public UserInfoKS() {
    }

    public UserInfoKS(long uid, String nick) {
        this.uid = uid;
        this.nick = nick;
    }

    public UserInfoKS(long uid, String avatar, int sex) {
        this.uid = uid;
        this.avatar = avatar;
        this.sex = sex;
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String birthday;
    public String lastLoginLocation;
    public String locationTude;
    public int hideLocation;
    public long lastLastLoginTime;
    public long firstLoginTime;
}

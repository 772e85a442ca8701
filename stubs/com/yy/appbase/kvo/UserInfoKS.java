// Stand-in for the app's user info.
package com.yy.appbase.kvo;

public class UserInfoKS {
    public long uid;
    public String nick;
    public String avatar;
    public int sex;

    public UserInfoKS(long uid, String nick) {
        this.uid = uid;
        this.nick = nick;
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
}

// Stand-in for the game platform's member of a team: the user's uid, nick and avatar.
package com.yy.hiyo.game.base;

import com.yy.appbase.kvo.UserInfoKS;

public class TeamUserInfo {
    private final long uid;
    private final String nick;
    private final String avatar;

    public TeamUserInfo(long uid, String nick, String avatar) {
        this.uid = uid;
        this.nick = nick;
        this.avatar = avatar;
    }

    public static TeamUserInfo createFromUserInfo(UserInfoKS user) {
        return new TeamUserInfo(user.uid, user.nick, user.avatar);
    }

    public long getUid() {
        return uid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TeamUserInfo && ((TeamUserInfo) o).uid == uid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(uid);
    }

    @Override
    public String toString() {
        return "TeamUserInfo{uid=" + uid + ", nick=" + nick + "}";
    }
}

// Stand-in for the app's friend bean.
package com.yy.appbase.kvo;

import ikxd.apigateway.UserInfo;

public class FindFriend {
    private long uid;
    private String nick;

    public static FindFriend transform(UserInfo info) {
        FindFriend friend = new FindFriend();
        friend.uid = info.uid == null ? 0 : info.uid;
        friend.nick = info.nick;
        return friend;
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }
}

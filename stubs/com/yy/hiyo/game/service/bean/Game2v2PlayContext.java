// Stand-in for the context of a 2v2 PK play: the match it came from and both teams by uid.
package com.yy.hiyo.game.service.bean;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.LinkedHashMap;
import java.util.Map;

public class Game2v2PlayContext extends GamePlayContext {
    private GameMatchContext pkMatchContext;
    private final Map<Long, UserInfoKS> myUsers = new LinkedHashMap<>();
    private final Map<Long, UserInfoKS> otherUsers = new LinkedHashMap<>();

    public Game2v2PlayContext(GameContextDef.JoinFrom from) {
        super(from);
    }

    public void setPkMatchContext(GameMatchContext pkMatchContext) {
        this.pkMatchContext = pkMatchContext;
    }

    public void setMyUsersMap(Map<Long, UserInfoKS> users) {
        myUsers.clear();
        myUsers.putAll(users);
    }

    /** The first user of the other team stands as the opponent. */
    public void setOtherUsersMap(Map<Long, UserInfoKS> users) {
        otherUsers.clear();
        otherUsers.putAll(users);
        setOtherUserInfo(otherUsers.isEmpty() ? null : otherUsers.values().iterator().next());
    }

    public Map<Long, UserInfoKS> getMyUsersMap() {
        return myUsers;
    }

    public Map<Long, UserInfoKS> getOtherUsersMap() {
        return otherUsers;
    }
}

// Stand-in for the game center's match result: both players, the game's url and room, and extra values.
package com.yy.hiyo.game.service.bean;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.Map;

public class GameMatchContext {
    private final UserInfoKS myUserInfo;
    private final UserInfoKS otherUserInfo;
    private final String url;
    private final String roomId;
    private final Map<String, Object> extendData;

    public GameMatchContext(UserInfoKS myUserInfo, UserInfoKS otherUserInfo, String url, String roomId, Map<String, Object> extendData) {
        this.myUserInfo = myUserInfo;
        this.otherUserInfo = otherUserInfo;
        this.url = url;
        this.roomId = roomId;
        this.extendData = extendData;
    }

    public UserInfoKS getMyUserInfoKS() {
        return myUserInfo;
    }

    public UserInfoKS getOtherUserInfoKs() {
        return otherUserInfo;
    }

    public String getUrl() {
        return url;
    }

    public String getRoomId() {
        return roomId;
    }

    public Map<String, Object> getExtendData() {
        return extendData;
    }
}

// Stand-in for the data of one game play: the game, the room and both players.
package com.yy.hiyo.game.base;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.base.bean.GameInfo;

public class GameModel {
    private final GameInfo gameInfo;
    private final String roomId;
    private final UserInfoKS myUserInfo;
    private final UserInfoKS otherInfo;

    public GameModel(GameInfo gameInfo, String roomId, UserInfoKS myUserInfo, UserInfoKS otherInfo) {
        this.gameInfo = gameInfo;
        this.roomId = roomId;
        this.myUserInfo = myUserInfo;
        this.otherInfo = otherInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getRoomid() {
        return roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public UserInfoKS getMyUserInfo() {
        return myUserInfo;
    }

    public UserInfoKS getOtherInfo() {
        return otherInfo;
    }
}

// Stand-in for the game platform's model of a running game: its room, game and opponent.
package com.yy.hiyo.game.base;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.base.bean.GameInfo;

public class GameModel {
    private String roomId;
    private GameInfo gameInfo;
    private UserInfoKS otherInfo;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public UserInfoKS getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(UserInfoKS otherInfo) {
        this.otherInfo = otherInfo;
    }
}

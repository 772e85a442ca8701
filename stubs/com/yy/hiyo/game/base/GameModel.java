// Stand-in for the game platform's model of one play: the game, its room and the other player.
package com.yy.hiyo.game.base;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.base.bean.GameInfo;

public class GameModel {
    private final GameInfo gameInfo;
    private final String roomId;
    private final UserInfoKS otherInfo;

    public GameModel(GameInfo gameInfo, String roomId, UserInfoKS otherInfo) {
        this.gameInfo = gameInfo;
        this.roomId = roomId;
        this.otherInfo = otherInfo;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public UserInfoKS getOtherInfo() {
        return otherInfo;
    }
}

// Stand-in for a pending game invite.
package com.yy.hiyo.game.base.bean;

public class GameInviteData {
    public final GameInfo mGameInfo;

    public GameInviteData(GameInfo gameInfo) {
        mGameInfo = gameInfo;
    }
}

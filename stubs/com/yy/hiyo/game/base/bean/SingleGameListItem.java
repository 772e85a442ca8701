// Stand-in for the server's single-game list item: the game and, filled locally, its play record.
package com.yy.hiyo.game.base.bean;

public class SingleGameListItem {
    public GameInfo dataItem;
    public GamePlayInfo playInfo;

    public String getGameId() {
        return dataItem == null ? null : dataItem.gid;
    }
}

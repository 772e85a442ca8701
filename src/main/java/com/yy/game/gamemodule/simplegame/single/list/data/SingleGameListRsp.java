package com.yy.game.gamemodule.simplegame.single.list.data;

import com.yy.hiyo.game.base.bean.SingleGameListItem;

import java.util.List;

/**
 * Server answer of the single-game list: the list and its version.
 */
public class SingleGameListRsp {
    public List<SingleGameListItem> list;
    public String version;
}

/*
 * Receives the outcome of a game-list load: the sorted items, an error, or nothing new.
 */
package com.yy.game.gamemodule.simplegame.single.list.request;

import com.yy.hiyo.game.base.bean.SingleGameListItem;

import java.util.List;

public interface ListLoadListener {
    void onSuccess(List<SingleGameListItem> list);

    void onError(Exception e);

    void onEmpty();
}

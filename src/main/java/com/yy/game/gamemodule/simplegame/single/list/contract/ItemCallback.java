/*
 * Callbacks for a game being selected, cleared, or failing.
 */
package com.yy.game.gamemodule.simplegame.single.list.contract;

public interface ItemCallback
{
    void onSelected(String gameId);

    void onClear();

    void onFailed(String gameId);
}

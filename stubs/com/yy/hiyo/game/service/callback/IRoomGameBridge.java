// Stand-in for the room's side of a component game.
package com.yy.hiyo.game.service.callback;

public interface IRoomGameBridge {
    void openUserCard(long uid);
}

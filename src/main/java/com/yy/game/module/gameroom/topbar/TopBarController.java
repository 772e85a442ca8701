package com.yy.game.module.gameroom.topbar;

/**
 * A game room's top bar, as the room UI factory hands it to the room.
 */
public interface TopBarController {
}

package com.yy.game.gamemodule;

import com.yy.hiyo.game.base.module.ISupportHandler;

/**
 * A player's set of call-app handlers.
 */
public interface GameCallAppHandlers extends ISupportHandler, IAppCallGameHandler {
}

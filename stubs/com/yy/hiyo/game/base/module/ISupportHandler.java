// Stand-in for the game platform's provider of call-app handlers.
package com.yy.hiyo.game.base.module;

import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;

public interface ISupportHandler {
    IGameCallAppHandler[] getSupportHandler();
}

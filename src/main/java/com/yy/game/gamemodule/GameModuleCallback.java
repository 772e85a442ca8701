package com.yy.game.gamemodule;

import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack;

/**
 * What the game's module does for the call-app route: the share data and the room and module calls.
 */
public interface GameModuleCallback {
    String getShareData();

    /**
     * The answer goes through the callback rather than a return value.
     */
    void onModuleCall(String type, String reqJson, IComGameCallAppCallBack callback);
}

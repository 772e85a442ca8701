package com.yy.game.gameproxy;

import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack;

/**
 * What the game's host does for calls the handlers hand on to it (small window, mic window, red packet...).
 */
public interface GameProxyCallback {
    /**
     * type names the call, and the host answers the game through callback.
     */
    void onProxyCall(String type, String reqJson, IComGameCallAppCallBack callback);
}

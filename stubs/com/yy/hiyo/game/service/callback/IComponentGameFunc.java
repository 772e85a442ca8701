// Stand-in for the functions a component game hands to its room.
package com.yy.hiyo.game.service.callback;

import com.yy.appbase.service.cocosproxy.CocosProxyType;

public interface IComponentGameFunc {
    IComponentGameView gameUiCallback();

    void appCallGame(String funcName, long timeout, CocosProxyType type, Object object);

    void appNotityGame(String funcName, int code, Object object);
}

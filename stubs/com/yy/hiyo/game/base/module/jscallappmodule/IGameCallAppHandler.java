// Stand-in for the game platform's call-app handler: the event it takes and its answer's event.
package com.yy.hiyo.game.base.module.jscallappmodule;

import com.yy.appbase.service.cocosproxy.CocosProxyType;

public interface IGameCallAppHandler {
    CocosProxyType getEvent();

    CocosProxyType getEventCallback();

    String getType();

    String getTypeCallback();

    <E> void callApp(E reqJson, IComGameCallAppCallBack callback);
}

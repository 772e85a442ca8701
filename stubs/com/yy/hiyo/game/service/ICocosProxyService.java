// Stand-in for the game engine's call bus between a running game and the app.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;

import java.util.Map;

public interface ICocosProxyService {
    void addGameCallAppFunction(CocosProxyType type, IGameCallAppFunction function);

    void removeGameCallAppFunction(CocosProxyType type);

    void addGameTypeMessageHandler(IGameMessageHandler handler);

    void removeGameTypeMessageHandler(IGameMessageHandler handler);

    void callGameFunction(String context, long seqId, CocosProxyType type, Object res);

    void callGameWithType(String type, Object res, int tag, long objectId);

    void callGameWithTypeMap(String type, Map<?, ?> res, int tag);

    void appNotifyGame(String funcName, int code, Object res);
}

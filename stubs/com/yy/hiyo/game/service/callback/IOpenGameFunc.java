// Stand-in for the functions an open game hands to its host.
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine;

import java.util.Map;

public interface IOpenGameFunc extends IComponentGameFunc {
    void appCallGameWithType(String funcName, Map<String, Object> args, int timeout, int type);

    void notifyGameWithOutRegister(String gameId, AppNotifyGameDefine define);

    void exitGame();
}

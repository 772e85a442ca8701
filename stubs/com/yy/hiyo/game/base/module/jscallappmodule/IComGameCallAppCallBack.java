// Stand-in for the game platform's answer path of a call-app handler.
package com.yy.hiyo.game.base.module.jscallappmodule;

import com.yy.hiyo.game.base.module.appcallgamemodle.AppNotifyGameDefine;

public interface IComGameCallAppCallBack {
    <T> void callGame(T res);

    default <T> void notifyGameWithOutReg(T res, AppNotifyGameDefine define, long objectId) {
    }

    default long getId() {
        return 0;
    }
}

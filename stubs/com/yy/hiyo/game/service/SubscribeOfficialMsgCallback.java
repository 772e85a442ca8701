// Stand-in for the official-account service's subscribe callback.
package com.yy.hiyo.game.service;

public interface SubscribeOfficialMsgCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}

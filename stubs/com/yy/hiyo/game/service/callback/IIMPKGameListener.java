// Stand-in for the game service's PK game listener: the PK notify, and the IM PK invite answers (no-ops unless a listener takes them).
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.base.BaseGameReqBean;
import com.yy.hiyo.game.base.IMGamePkAcceptNotifyBean;
import com.yy.hiyo.game.base.IMGamePkCancelNotifyBean;
import com.yy.hiyo.game.base.IMGamePkNotifyBean;
import com.yy.hiyo.game.base.IMGameResBean;
import com.yy.hiyo.game.base.IMPKAcceptResBean;

public interface IIMPKGameListener {
    void onPKGameNotify(IMGamePkNotifyBean bean);

    default void onPKGameAccptNotify(IMGamePkAcceptNotifyBean bean) {
    }

    default void onPKGameCancelNotify(IMGamePkCancelNotifyBean bean) {
    }

    default void onPkAcceptRes(IMPKAcceptResBean bean) {
    }

    default void onPkCancelRes() {
    }

    default void onPkFail(BaseGameReqBean bean) {
    }

    default void onPkGameImPkRes(IMGameResBean bean) {
    }
}

// Stand-in for the game service's PK game listener.
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.base.BaseGameReqBean;
import com.yy.hiyo.game.base.IMGamePkAcceptNotifyBean;
import com.yy.hiyo.game.base.IMGamePkCancelNotifyBean;
import com.yy.hiyo.game.base.IMGamePkNotifyBean;
import com.yy.hiyo.game.base.IMGameResBean;
import com.yy.hiyo.game.base.IMPKAcceptResBean;

public interface IIMPKGameListener {
    void onPKGameNotify(IMGamePkNotifyBean bean);

    void onPKGameAccptNotify(IMGamePkAcceptNotifyBean bean);

    void onPKGameCancelNotify(IMGamePkCancelNotifyBean bean);

    void onPkAcceptRes(IMPKAcceptResBean bean);

    void onPkCancelRes();

    void onPkFail(BaseGameReqBean bean);

    void onPkGameImPkRes(IMGameResBean bean);
}

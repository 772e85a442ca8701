// Stand-in for the game service's PK game listener.
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.base.IMGamePkNotifyBean;

public interface IIMPKGameListener {
    void onPKGameNotify(IMGamePkNotifyBean bean);
}

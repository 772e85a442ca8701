/*
 * Subclassing TypeToken keeps the full generic reply type at runtime, so the JSON parser can
 * rebuild the cached reply from getType().
 */
package com.yy.game.gamemodule.simplegame.single.list.request;

import com.google.gson.reflect.TypeToken;
import com.yy.appbase.http.BaseResponseBean;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameListRsp;

class ResponseTypeToken extends TypeToken<BaseResponseBean<SingleGameListRsp>> {

    final RequestRunnable parentTask;

    ResponseTypeToken(RequestRunnable parentTask) {
        this.parentTask = parentTask;
    }
}

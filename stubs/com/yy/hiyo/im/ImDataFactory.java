// Stand-in for the IM message factory: a PK invite becomes a request with the model as JSON.
package com.yy.hiyo.im;

import com.yy.appbase.im.GameMessageModel;
import com.yy.base.utils.json.JsonParser;
import com.yy.hiyo.im.base.ImMsgReqParam;

public class ImDataFactory {
    public static final ImDataFactory INSTANCE = new ImDataFactory();

    public ImMsgReqParam sendPkMsg(GameMessageModel model) {
        return new ImMsgReqParam(model.toUserId, JsonParser.toJson(model));
    }
}

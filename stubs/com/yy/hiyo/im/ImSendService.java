// Stand-in for the IM send service: keeps the requests it sends (no IM server).
package com.yy.hiyo.im;

import com.yy.hiyo.im.base.ImMsgReqParam;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImSendService {
    public final List<ImMsgReqParam> sent = new CopyOnWriteArrayList<>();

    public void sendOldIMHttpMsg(ImMsgReqParam param, Object callback) {
        sent.add(param);
    }
}

// Stand-in for an IM send request: the receiver and the content.
package com.yy.hiyo.im.base;

public class ImMsgReqParam {
    public final long toUid;
    public final String content;

    public ImMsgReqParam(long toUid, String content) {
        this.toUid = toUid;
        this.content = content;
    }
}

// Stand-in for the voice platform's MicStatusBean bean: a user and a state.
package com.yy.hiyo.voice.base.bean;

public class MicStatusBean {
    public long uid;
    public int status;

    public MicStatusBean(long uid, int status) {
        this.uid = uid;
        this.status = status;
    }
}

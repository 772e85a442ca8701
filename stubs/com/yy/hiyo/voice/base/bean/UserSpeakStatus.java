// Stand-in for the voice platform's UserSpeakStatus bean: a user and a state.
package com.yy.hiyo.voice.base.bean;

public class UserSpeakStatus {
    public long uid;
    public int status;

    public UserSpeakStatus(long uid, int status) {
        this.uid = uid;
        this.status = status;
    }
}

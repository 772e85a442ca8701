// Stand-in for the voice platform's GameUserSpeakStatus bean: a user and a state.
package com.yy.hiyo.voice.base.bean;

public class GameUserSpeakStatus {
    public long uid;
    public int status;

    public GameUserSpeakStatus(long uid, int status) {
        this.uid = uid;
        this.status = status;
    }
}

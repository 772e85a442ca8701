// Stand-in for the voice platform's room of several players.
package com.yy.hiyo.voice.base.roomvoice;

public class MultiplayerRoom extends AbsVoiceRoom {
    public MultiplayerRoom(String sessionId, long myUid) {
        super(sessionId, myUid);
    }
}

// Stand-in for a voice room: its session and the mic states of its users; changes are announced to kvo binders.
package com.yy.hiyo.voice.base.roomvoice;

import com.yy.appbase.service.model.RoomUserMicStatus;
import com.yy.base.event.kvo.helper.KvoBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsVoiceRoom {
    public final String mSessionId;
    public final RoomUserMicStatus mMyStatus;
    private final List<RoomUserMicStatus> mRoomUserMicStatusList = new CopyOnWriteArrayList<>();

    public AbsVoiceRoom(String sessionId, long myUid) {
        mSessionId = sessionId;
        mMyStatus = new RoomUserMicStatus(myUid);
        mRoomUserMicStatusList.add(mMyStatus);
    }

    public RoomUserMicStatus getMyStatus() {
        return mMyStatus;
    }

    public List<RoomUserMicStatus> getRoomUserMicStatusList() {
        return mRoomUserMicStatusList;
    }

    public void addUser(RoomUserMicStatus status) {
        mRoomUserMicStatusList.add(status);
        KvoBinder.notifyChanged(this, "mRoomUserMicStatusList");
    }

    /** Opens or closes the own mic; 0 when done. */
    public int changeMicStatus(boolean open) {
        mMyStatus.setMicOpen(open);
        return 0;
    }
}

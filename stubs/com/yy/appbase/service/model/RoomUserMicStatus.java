// Stand-in for the voice room's mic state of one user; a change is announced to kvo binders as "micOpen".
package com.yy.appbase.service.model;

import com.yy.base.event.kvo.helper.KvoBinder;

public class RoomUserMicStatus {
    public long uid;
    private boolean micOpen;

    public RoomUserMicStatus(long uid) {
        this.uid = uid;
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public void setMicOpen(boolean open) {
        micOpen = open;
        KvoBinder.notifyChanged(this, "micOpen");
    }

    public long getUid() {
        return uid;
    }
}

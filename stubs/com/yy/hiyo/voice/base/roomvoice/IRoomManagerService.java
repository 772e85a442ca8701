// Stand-in for the voice room manager service.
package com.yy.hiyo.voice.base.roomvoice;

public interface IRoomManagerService {
    RoomSlot joinRoom(String sessionId, int type, IRoomLifeCycleCallback<RoomSlot> callback);

    void leaveRoom(RoomSlot slot, int type);
}

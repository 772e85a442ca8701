// Stand-in for the voice room manager: the rooms joined, by session id.
package com.yy.hiyo.voice.base.roomvoice;

import com.yy.appbase.account.AccountUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * No voice server is joined; the room is only kept here and announced at once.
 */
public class DefaultRoomManagerService implements IRoomManagerService {
    private final Map<String, RoomSlot> rooms = new ConcurrentHashMap<>();

    public RoomSlot getRoom(String sessionId) {
        return rooms.get(sessionId);
    }

    @Override
    public RoomSlot joinRoom(String sessionId, int type, IRoomLifeCycleCallback<RoomSlot> callback) {
        RoomSlot slot = new RoomSlot<>(new MultiplayerRoom(sessionId, AccountUtil.getUid()), callback);
        rooms.put(sessionId, slot);
        callback.onRoomCreate(slot, type);
        return slot;
    }

    @Override
    public void leaveRoom(RoomSlot slot, int type) {
        if (slot != null && rooms.remove(slot.room.mSessionId, slot)) {
            slot.callback.onRoomDestory(slot, type);
        }
    }
}

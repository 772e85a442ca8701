// Stand-in for the voice room manager's slot: the joined room and who follows its life cycle.
package com.yy.hiyo.voice.base.roomvoice;

public class RoomSlot<T extends AbsVoiceRoom> {
    public final T room;
    final IRoomLifeCycleCallback<RoomSlot> callback;

    RoomSlot(T room, IRoomLifeCycleCallback<RoomSlot> callback) {
        this.room = room;
        this.callback = callback;
    }

    public T getRoom() {
        return room;
    }
}

// Stand-in for the voice room manager's life cycle callback.
package com.yy.hiyo.voice.base.roomvoice;

public interface IRoomLifeCycleCallback<T> {
    void onRoomCreate(T room, int type, Object... extra);

    void onRoomRestart(T room, int type);

    void onRoomResume(T room, int type);

    void onRoomPause(T room, int type);

    void onRoomDestory(T room, int type);
}

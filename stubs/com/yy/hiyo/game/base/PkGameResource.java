// Stand-in for the server's PK game resource: the game url and the room.
package com.yy.hiyo.game.base;

public class PkGameResource {
    private final String url;
    private final String roomid;

    public PkGameResource(String url, String roomid) {
        this.url = url;
        this.roomid = roomid;
    }

    public String getUrl() {
        return url;
    }

    public String getRoomid() {
        return roomid;
    }
}

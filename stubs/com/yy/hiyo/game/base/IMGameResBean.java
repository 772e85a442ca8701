// Stand-in for the server's answer to a PK invite request.
package com.yy.hiyo.game.base;

public class IMGameResBean {
    public String pkId;
    public String gameId;
    public long code;
    public long targetUid;
    public boolean goldGame;

    public String getPkId() {
        return pkId;
    }

    public String getGameId() {
        return gameId;
    }

    public long getCode() {
        return code;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public boolean isGoldGame() {
        return goldGame;
    }
}

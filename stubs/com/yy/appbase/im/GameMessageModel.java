// Stand-in for the IM game invite message.
package com.yy.appbase.im;

public class GameMessageModel {
    public String pkId;
    public int type;
    public long toUserId;
    public String gameId;
    public String gameName;
    public int gameVersion;
    public int inviteType;
    public boolean goldGame;
    public int from;
    public String fromUserName;
    public String fromUserAvatar;
    public int fromUserSex;

    public void setPkId(String pkId) { this.pkId = pkId; }

    public void setType(int type) { this.type = type; }

    public void setToUserId(long toUserId) { this.toUserId = toUserId; }

    public void setGameId(String gameId) { this.gameId = gameId; }

    public void setGameName(String gameName) { this.gameName = gameName; }

    public void setGameVersion(int gameVersion) { this.gameVersion = gameVersion; }

    public void setInviteType(int inviteType) { this.inviteType = inviteType; }

    public void setGoldGame(boolean goldGame) { this.goldGame = goldGame; }

    public void setFrom(int from) { this.from = from; }

    public void setFromUserName(String fromUserName) { this.fromUserName = fromUserName; }

    public void setFromUserAvatar(String fromUserAvatar) { this.fromUserAvatar = fromUserAvatar; }

    public void setFromUserSex(int fromUserSex) { this.fromUserSex = fromUserSex; }
}

// Stand-in for the context of one game play: the game, its room and extra values.
package com.yy.hiyo.game.service.bean;

import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.HashMap;
import java.util.Map;

public class GamePlayContext {
    private GameInfo gameInfo;
    private String roomId;
    private final Map<String, Object> extendValues = new HashMap<>();

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void addExtendValue(String key, Object value) {
        extendValues.put(key, value);
    }

    public Object getExtendValue(String key, Object defValue) {
        Object value = extendValues.get(key);
        return value == null ? defValue : value;
    }

    public GameContextDef.GameFrom mFrom = GameContextDef.GameFrom.UNKNOWN;

    private String gameResult;
    private com.yy.hiyo.game.base.GameModel playData;

    public String getGameResult() {
        return gameResult;
    }

    public void setGameResult(String gameResult) {
        this.gameResult = gameResult;
    }

    public com.yy.hiyo.game.base.GameModel getPlayData() {
        return playData;
    }

    public void setPlayData(com.yy.hiyo.game.base.GameModel playData) {
        this.playData = playData;
    }

    public GameStartParam getStartParam() {
        return gameInfo == null ? null : new GameStartParam(gameInfo.getGid());
    }
}

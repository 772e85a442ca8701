// Stand-in for the context of one game play: the game, its room and extra values.
package com.yy.hiyo.game.service.bean;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.utils.json.JsonParser;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.GameResultBean;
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

    public GameContextDef.JoinFrom mFrom = GameContextDef.JoinFrom.UNKNOWN;
    private String gameUrl;
    private String gameResult;
    private UserInfoKS otherUserInfo;

    public GamePlayContext() {
    }

    public GamePlayContext(GameContextDef.JoinFrom from) {
        mFrom = from;
    }

    public GameContextDef.JoinFrom getFrom() {
        return mFrom;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    private com.yy.hiyo.game.base.GameModel playData;

    public String getGameResult() {
        return gameResult;
    }

    public void setGameResult(String gameResult) {
        this.gameResult = gameResult;
    }

    /** The result the game sent, read from its JSON; null before a result or for one that is not JSON. */
    public GameResultBean getGameResultBean() {
        return JsonParser.parseJsonObject(gameResult, GameResultBean.class);
    }

    public UserInfoKS getOtherUserInfo() {
        return otherUserInfo;
    }

    public void setOtherUserInfo(UserInfoKS otherUserInfo) {
        this.otherUserInfo = otherUserInfo;
    }

    public GameModel buildGameModel() {
        return new GameModel(gameInfo, roomId, null, otherUserInfo);
    }

    public void addAllExtendValue(Map<String, Object> values) {
        extendValues.putAll(values);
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

// Stand-in for the game info service: the games it was given, by id.
package com.yy.hiyo.game.service;

import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.concurrent.ConcurrentHashMap;

public class DefaultGameInfoService implements IGameInfoService {
    private final ConcurrentHashMap<String, GameInfo> games = new ConcurrentHashMap<>();

    public void addGameInfo(GameInfo info) {
        games.put(info.gid, info);
    }

    @Override
    public GameInfo getGameInfoByGid(String gid) {
        return gid == null ? null : games.get(gid);
    }

    /** The list the server sends at start: kept, and announced as the game list of this run. */
    public void loadGameInfos(java.util.List<GameInfo> infos) {
        for (GameInfo info : infos) {
            addGameInfo(info);
        }
        com.yy.game.GameDownloadEvents.Companion.reportServicesInit(infos);
    }
}

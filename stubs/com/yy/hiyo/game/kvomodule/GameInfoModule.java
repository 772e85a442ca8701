// Stand-in for the app's game kvo module: the game being played and the records of joined games.
package com.yy.hiyo.game.kvomodule;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GamePlayInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameInfoModule {
    private GameInfo playingGame;
    private final List<GamePlayInfo> playInfos = new ArrayList<>();

    public synchronized void startPlayGame(GameInfo info) {
        playingGame = info;
    }

    public synchronized void stopPlayGame(GameInfo info) {
        if (playingGame != null && info != null && playingGame.gid != null && playingGame.gid.equals(info.gid)) {
            playingGame = null;
        }
    }

    public synchronized GameInfo getPlayingGame() {
        return playingGame;
    }

    public synchronized void onGameJoinSuccess(GamePlayContext context) {
        if (context == null || context.getGameInfo() == null) {
            return;
        }
        GameInfo info = context.getGameInfo();
        int playCount = 0;
        for (Iterator<GamePlayInfo> it = playInfos.iterator(); it.hasNext(); ) {
            GamePlayInfo old = it.next();
            if (old.getGameId().equals(info.gid)) {
                playCount = old.getPlayCount();
                it.remove();
            }
        }
        playInfos.add(0, new GamePlayInfo(info.gid, info.getModulerVer(), info.getGameMode(), playCount + 1, System.currentTimeMillis()));
    }

    public synchronized List<GamePlayInfo> getAllPlayInfos() {
        return new ArrayList<>(playInfos);
    }

    public synchronized void getSelectGameModelData(int gameModel, GameInfoModuleData.MatchCallback callback) {
        List<GamePlayInfo> results = new ArrayList<>();
        for (GamePlayInfo info : playInfos) {
            if (info.getGameModel() == gameModel) {
                results.add(info);
            }
        }
        callback.onGetResult(results);
    }

    public synchronized boolean hasGamePlayed(String gid) {
        for (GamePlayInfo info : playInfos) {
            if (info.getGameId().equals(gid)) {
                return true;
            }
        }
        return false;
    }
}

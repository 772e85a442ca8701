/*
 * Pk game module that caches one game player and one match player per game type, and joins the
 * game once a match succeeds. Synchronized factory methods create the players lazily and keep them
 * in two maps keyed by the module's game type, so later calls return the same instance.
 * onMatchSuccess runs the base handling first. It skips joining if a game is already playing or
 * repeatState is nonzero, and otherwise builds a context chosen by the game's mode.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.GameErrorLogger;
import com.yy.game.gamemodule.base.BaseGameModule;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.game.gamemodule.base.GameSelectProvider;
import com.yy.game.gamemodule.base.MatchGamePlayer;
import com.yy.game.gamemodule.pkgame.match.PkMatchPlayer;
import com.yy.game.gamemodule.pkgame.match.PkMatchPlayerBase;
import com.yy.game.gamemodule.pkgame.match.Pk2v2MatchPlayer;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.Game2V2MatchContext;
import com.yy.hiyo.game.service.bean.Game2v2PlayContext;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.pkgame.PkGamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

import java.util.HashMap;

public class PkGameController extends BaseGameModule {
    /**
     * Private caches keyed by game type; this class only adds entries, so each cached player lives
     * as long as the controller.
     */
    private final HashMap<Integer, MatchGamePlayer> matchPlayers = new HashMap<>();
    private final HashMap<Integer, GamePlayer> gamePlayers = new HashMap<>();

    public PkGameController(Environment env,int gameType) {
        super(env, gameType);
    }

    @Override
    public synchronized GamePlayer createGamePlayer(final IGameLifecycle listener) {
        final int type = gameType;
        // gamePlayer is the inherited field, so a cache hit also points it at the cached player
        // before returning.
        gamePlayer = gamePlayers.get(type);
        if (null != gamePlayer) {
            return gamePlayer;
        }

        // Type 7 gets a Pk2v2GamePlayer and every other type a PkGamePlayer, so any type still
        // gets a game player.
        if(type == 7){
            gamePlayer = new Pk2v2GamePlayer(getEnvironment(),listener);
        }else{
            gamePlayer = new PkGamePlayer(getEnvironment(),listener);
        }

        gamePlayers.put(type, gamePlayer);

        return gamePlayer;
    }

    @Override
    public synchronized MatchGamePlayer createMatchLifecycle(final IMatchGameLifecycle listener) {
        final int type = gameType;
        MatchGamePlayer matchPlayer = matchPlayers.get(type);

        if (null != matchPlayer) {
            return matchPlayer;
        }

        // Types 1, 5 and 7 each map to their own match player class; any other type leaves
        // matchPlayer null.
        if (type == 1) {
            matchPlayer = new PkMatchPlayer(getEnvironment(),listener);
        }else if(type == 5){
            matchPlayer = new PkMatchPlayerBase(getEnvironment(),listener);
        }else if(type == 7){
            matchPlayer = new Pk2v2MatchPlayer(getEnvironment(),listener);
        }
        matchPlayers.put(type, matchPlayer);

        return matchPlayer;
    }

    @Override
    public GameSelectProvider createSelectProvider(ISelectCallBack callBack) {
        return null;
    }

    @Override
    public int prepareGame(GameInfo gameInfo, GamePlayContext context) {
        return super.prepareGame(gameInfo, context);
    }


    @Override
    protected void onGamePrepared(GamePlayContext gamePlayContext, int times) {
        super.onGamePrepared(gamePlayContext, times);
    }

    @Override
    public void onMatchSuccess(GameInfo gameInfo, GameMatchContext matchResult, int repeatState) {
        super.onMatchSuccess(gameInfo, matchResult, repeatState);

        IGameCenterService gameCenterService = getServiceManager().getService(IGameCenterService.class);
        // If a game is already running, the match result is logged as an error and not joined.
        if (gameCenterService.isPlaying()) {
            GameErrorLogger.logError("baseGame", "pkGame匹配成功后有游戏运行中异常");
            return;
        }

        // Only repeatState 0 goes on to join; any other value returns right after the base
        // handling.
        if (repeatState != 0) {
            return;
        }

        // Modes 1 and 5 share the PkGamePlayContext path, mode 7 builds a Game2v2PlayContext, and
        // any other mode joins nothing.
        if (gameInfo.getGameMode() == 1 || gameInfo.getGameMode() == 5) {
            UserInfoKS selfUserInfo =  matchResult.getMyUserInfoKS();
            UserInfoKS oppUserInfoKs =  matchResult.getOtherUserInfoKs();
            // Both user infos are needed because each is registered in the context under its own
            // uid; if either is missing, nothing is joined.
            if (selfUserInfo == null || oppUserInfoKs == null) {
                GameErrorLogger.logError("baseGame", "pkGame匹配成功后读取我的或对方的信息为空");
                return;
            }

            //正式加入游戏
            PkGamePlayContext pkContext = new PkGamePlayContext(GameContextDef.JoinFrom.FROM_MATCH);
            pkContext.setPkMatchContext(matchResult);
            pkContext.setGameUrl(matchResult.getUrl());
            pkContext.setGameInfo(gameInfo);
            pkContext.setRoomId(matchResult.getRoomId());
            pkContext.updateUserInfo(selfUserInfo.getUid(), selfUserInfo);
            pkContext.updateUserInfo(oppUserInfoKs.getUid(), oppUserInfoKs);
            // Extend data is optional and is copied into the context only when present.
            if (matchResult.getExtendData() != null) {
                pkContext.addAllExtendValue(matchResult.getExtendData());
            }
            gameCenterService.joinGame(gameInfo, pkContext);
        }else if(gameInfo.getGameMode() == 7){
            Game2v2PlayContext pkContext = new Game2v2PlayContext(GameContextDef.JoinFrom.FROM_MATCH);
            pkContext.setPkMatchContext(matchResult);

            // Team user maps are set only when the result is a Game2V2MatchContext; otherwise the
            // context joins without them.
            if (matchResult instanceof Game2V2MatchContext) {
                pkContext.setMyUsersMap(((Game2V2MatchContext) matchResult).getMineTeamUserMap());
                pkContext.setOtherUsersMap(((Game2V2MatchContext) matchResult).getOtherTeamUserMap());
            }

            pkContext.setGameUrl(matchResult.getUrl());
            pkContext.setGameInfo(gameInfo);
            pkContext.setRoomId(matchResult.getRoomId());
            if (matchResult.getExtendData() != null) {
                pkContext.addAllExtendValue(matchResult.getExtendData());
            }
            gameCenterService.joinGame(gameInfo, pkContext);
        }
    }
}

// Stand-in for the game center: plays a joined game through the registered lifecycles, in order, and its module's player; a match runs through that module's match player until a run reports it found, a team game's through its module's team match step.
package com.yy.hiyo.game.service;

import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.gamemodule.base.BaseGameModule;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.game.gamemodule.base.MatchGamePlayer;
import com.yy.game.gamemodule.base.TeamMatchLifecycleProvider;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameComponentContext;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.OpenGameContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultGameCenterService implements IGameCenterService {
    public static final int LOAD_SUCCESS = 0;
    public static final int LOAD_FAILURE = 1;
    public static final int EXIT_BY_USER = 0;
    /** Module types of games embedded by the host (open games) and by a room (component games). */
    public static final int TYPE_OPEN_GAME = 100;
    public static final int TYPE_COMPONENT_GAME = 101;

    private final List<IGameLifecycle> lifecycles = new CopyOnWriteArrayList<>();
    private final Map<Integer, BaseGameModule> modules = new ConcurrentHashMap<>();
    private GamePlayContext playing;
    private GamePlayer player;

    /** Calls every registered lifecycle, in the order of registration. */
    private final IGameLifecycle all = new IGameLifecycle() {
        public void onPreloadGame(GamePlayContext c) {
            for (IGameLifecycle l : lifecycles) l.onPreloadGame(c);
        }

        public void onGameViewInit(GamePlayContext c) {
            for (IGameLifecycle l : lifecycles) l.onGameViewInit(c);
        }

        public void onLoadGameFinish(GamePlayContext c, int result, DefaultWindow w) {
            for (IGameLifecycle l : lifecycles) l.onLoadGameFinish(c, result, w);
        }

        public void onPlayGameStart(GamePlayContext c) {
            for (IGameLifecycle l : lifecycles) l.onPlayGameStart(c);
        }

        public void onGameViewDetach(GamePlayContext c) {
            for (IGameLifecycle l : lifecycles) l.onGameViewDetach(c);
        }

        public void onGameExited(GamePlayContext c, int reason) {
            for (IGameLifecycle l : lifecycles) l.onGameExited(c, reason);
        }
    };

    @Override
    public void registerGameLifecycle(IGameLifecycle lifecycle) {
        lifecycles.add(lifecycle);
    }

    @Override
    public void registerGameModule(int gameType, BaseGameModule module) {
        modules.put(gameType, module);
    }

    @Override
    public boolean isPlaying() {
        return playing != null;
    }

    private static int typeOf(GameInfo info, GamePlayContext context) {
        if (context instanceof OpenGameContext) {
            return TYPE_OPEN_GAME;
        }
        return context instanceof GameComponentContext ? TYPE_COMPONENT_GAME : info.getGameType();
    }

    /**
     * A game loads when it has a package version to run; one without it fails to load and exits.
     * A player that refuses the context ends the join before anything starts; a player's view is up
     * before the lifecycles hear of it.
     */
    @Override
    public void joinGame(GameInfo info, GamePlayContext context) {
        context.setGameInfo(info);
        BaseGameModule module = modules.get(typeOf(info, context));
        GamePlayer gamePlayer = module == null ? null : module.createGamePlayer(all);
        if (gamePlayer != null && gamePlayer.preloadGame(context) != 0) {
            return;
        }
        playing = context;
        player = gamePlayer;
        all.onPreloadGame(context);
        if (gamePlayer != null) {
            gamePlayer.startPlay(context);
        }
        all.onGameViewInit(context);
        boolean loaded = info.getModulerVer() != null && !info.getModulerVer().isEmpty();
        all.onLoadGameFinish(context, loaded ? LOAD_SUCCESS : LOAD_FAILURE, null);
        if (gamePlayer != null) {
            gamePlayer.loadFinish(context, loaded ? LOAD_SUCCESS : LOAD_FAILURE);
        }
        if (!loaded) {
            leaveCurrentGame(null);
            return;
        }
        all.onPlayGameStart(context);
    }

    @Override
    public void leaveCurrentGame(ILeaveGameCallback callback) {
        GamePlayContext context = playing;
        if (context == null) {
            return;
        }
        GamePlayer gamePlayer = player;
        playing = null;
        player = null;
        all.onGameViewDetach(context);
        if (gamePlayer != null) {
            gamePlayer.exitPlay(context, EXIT_BY_USER);
        }
        all.onGameExited(context, EXIT_BY_USER);
        if (callback != null) {
            callback.onGameLeaved(context.getGameInfo(), context);
        }
    }

    private final IMatchGameLifecycle matchLifecycle = new IMatchGameLifecycle() {
    };
    private BaseGameModule matchingModule;
    private MatchGamePlayer matchPlayer;
    private GameInfo matchingGame;

    private final ITeamMatchLifecycle teamMatchLifecycle = new ITeamMatchLifecycle() {
    };

    /**
     * The app asks to match for a game: the match player of its type's module shows the match; a module
     * without one (team games) gives its team match step.
     */
    public void matchGame(GameInfo info) {
        matchingModule = modules.get(info.getGameType());
        matchPlayer = matchingModule == null ? null : matchingModule.createMatchLifecycle(matchLifecycle);
        matchingGame = info;
        if (matchPlayer != null) {
            matchPlayer.startMatch(info);
            return;
        }
        TeamMatchLifecycleProvider teamMatch = matchingModule == null ? null
                : matchingModule.createTeamMatchLifecycle(teamMatchLifecycle);
        if (teamMatch != null) {
            teamMatch.startMatch(info);
        }
    }

    /** The match server found the others for a running match: it ends and the module joins the game. */
    public void matchSuccess(GameMatchContext context) {
        MatchGamePlayer running = matchPlayer;
        if (running == null || !running.isMatching()) {
            return;
        }
        matchPlayer = null;
        running.stopMatch();
        matchingModule.onMatchSuccess(matchingGame, context, 0);
    }

    /** The host ends the current game, as when its room closes. */
    public void forceExitGame() {
        if (player != null) {
            player.onForceExit();
        }
    }
}

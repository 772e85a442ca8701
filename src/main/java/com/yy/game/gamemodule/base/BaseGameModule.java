/*
 * Base controller for one game type, and the hook for making players and lifecycle providers for
 * its games. Only createGamePlayer must be implemented. The match, team-match and select providers
 * return null and prepareGame returns 0 unless a subclass overrides them, and the join and
 * callback hooks do nothing.
 */
package com.yy.game.gamemodule.base;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameMatchContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

/**
 * A game module registered with the game center under its type; the center asks it for the
 * players of its games.
 */
public abstract class BaseGameModule extends DefaultController {
    protected final int gameType;
    protected final int matchType;
    protected final int teamMatchType;
    /**
     * Not assigned in this class; subclasses own setting it.
     */
    protected GamePlayer gamePlayer;

    public BaseGameModule(Environment environment, int gameType) {
        super(environment);
        this.gameType = gameType;
        // matchType and teamMatchType are always set to gameType; no constructor here sets them
        // apart.
        this.matchType = gameType;
        this.teamMatchType = gameType;
    }

    public abstract GamePlayer createGamePlayer(IGameLifecycle lifecycle);

    public MatchGamePlayer createMatchLifecycle(IMatchGameLifecycle lifecycle) {
        // null means this module gives no match player; subclasses that support matching override
        // this.
        return null;
    }

    public TeamMatchLifecycleProvider createTeamMatchLifecycle(ITeamMatchLifecycle lifecycle) {
        return null;
    }

    public GameSelectProvider createSelectProvider(ISelectCallBack callBack) {
        return null;
    }

    public void joinTeamMatchGame(GameTeamMatchContext context) {
    }

    public int prepareGame(GameInfo gameInfo, GamePlayContext context) {
        return 0;
    }

    protected void onGamePrepared(GamePlayContext context, int times) {
    }

    public void onMatchSuccess(GameInfo gameInfo, GameMatchContext matchResult, int repeatState) {
    }
}

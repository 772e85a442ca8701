/*
 * Drives one match window for each startMatch call: the window is built, pushed and set to the
 * invite state. The window then calls back through the MatchPresenter methods for labels,
 * readiness and matching. setRunning(true) starts the window and moves it to the matching state.
 * setRunning(false) cancels it and goes through stopMatch, which finishes and pops the window and
 * drops the reference. Two flags report progress: running while matching and finished once
 * stopped, and both are cleared on the next start.
 */
package com.yy.game.gamemodule.pkgame.match;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.gamemodule.base.MatchGamePlayer;
import com.yy.game.module.match.MatchCallbacks;
import com.yy.game.module.match.MatchPresenter;
import com.yy.game.module.match.invite.MatchGameWindow;
import com.yy.game.module.match.invite.MatchInviteView;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;

/**
 * Matches the user for a PK game in the match window: the invite plays, the user accepts (matching
 * runs until the game center finds the others) or rejects (the window closes).
 */
public class PkMatchPlayerBase extends DefaultController implements MatchGamePlayer, MatchPresenter {
    public static final int STATE_INVITE = 0;
    public static final int STATE_MATCHING = 1;

    protected final IMatchGameLifecycle lifecycle;
    private MatchGameWindow window;
    /**
     * Number of seats that get a label; two unless a subclass calls setCount, as the 2v2 player
     * does with 4.
     */
    private int count = 2;
    private boolean running;
    private boolean finished;

    public PkMatchPlayerBase(Environment environment, IMatchGameLifecycle lifecycle) {
        super(environment);
        this.lifecycle = lifecycle;
    }

    @Override
    public void startMatch(GameInfo gameInfo) {
        // Both flags are reset, so a player reused for a new match does not report the previous
        // outcome.
        running = false;
        finished = false;
        window = new MatchGameWindow(mContext, this, AbstractWindow.WindowLayerType.USE_ALL_LAYER, gameInfo);
        window.showView(gameInfo);
        window.setState(STATE_INVITE);
        window.attachMatchView(gameInfo);
        mWindowMgr.pushWindow(window, true);
        window.bindGame(gameInfo);
    }

    @Override
    public void stopMatch() {
        running = false;
        finished = true;
        if (window != null) {
            window.finish();
            mWindowMgr.popWindow(false, window);
            // Cleared so that later setRunning, show and refresh calls do nothing, and a second
            // stopMatch does not pop again.
            window = null;
        }
    }

    @Override
    public MatchCallbacks createMatchView(GameInfo gameInfo) {
        return new MatchInviteView(mContext, this);
    }

    @Override
    public String getLabel(int position) {
        // Positions 0 to count-1 get labels 1 to count. With the default count of 2, position 1
        // gives "2" and position 2 gives an empty string.
        return position < count ? String.valueOf(position + 1) : "";
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public boolean isMatching() {
        return running;
    }

    @Override
    public boolean isReady() {
        // Ready only when the window holds an invite view whose animation has ended; before
        // startMatch and after stopMatch this is false.
        return window != null && window.getMatchView() instanceof MatchInviteView
                && ((MatchInviteView) window.getMatchView()).isAnimFinished;
    }

    @Override
    public void refresh() {
        if (window != null) {
            window.reset();
        }
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    /** Accept starts matching; reject closes the match window. */
    @Override
    public void setRunning(boolean running) {
        // Without a window the call is ignored, and the running flag keeps its old value.
        if (window == null) {
            return;
        }
        this.running = running;
        if (running) {
            window.start();
            window.setState(STATE_MATCHING);
        } else {
            window.cancel();
            stopMatch();
        }
    }

    /** The invite is ready: its answers are offered. */
    @Override
    public void show() {
        if (window != null) {
            window.setSeat(true, STATE_INVITE);
        }
    }
}

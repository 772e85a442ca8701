/*
 * Takes one play through a fixed order for the game center. preloadGame checks the context and
 * opens a reporter session. startPlay clears the exit data and starts the game. loadFinish reports
 * the load outcome, and exitPlay tears down and closes the session. Each step stamps its state in
 * gamePlayInfo and reports it. leaveWithCode stores the code and channel that exitPlay later puts
 * in the exit report.
 */
package com.yy.game.gamemodule.base;

import com.yy.appbase.core.DefaultController;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.Environment;
import com.yy.game.GameDownloadEvents;
import com.yy.game.gamestats.GamePlayReporter;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;

/**
 * A player that a game module hands to the game center; the center drives it through one play:
 * check, start, load result, exit. Each step is reported to the game-play funnel.
 */
public abstract class GamePlayer extends DefaultController {
    /**
     * One instance per player, reused across plays. Its updateState must run on the main thread.
     */
    protected final GamePlayInfo gamePlayInfo = new GamePlayInfo();
    protected final GamePlayReporter gamePlayReporter = new GamePlayReporter();
    /**
     * Set by leaveWithCode, cleared by startPlay and read by exitPlay. An exit that never went
     * through leaveWithCode reports 0 and 0.
     */
    private int exitCode;
    private int exitChannel;

    public GamePlayer(Environment environment) {
        super(environment);
    }

    /** 0 when the context can be played. */
    protected abstract int checkPlay(GamePlayContext context);

    protected abstract void startGame(GamePlayContext context);

    protected abstract void onLoadFinish(GamePlayContext context, int code);

    protected abstract void onExit(GamePlayContext context, int reason);

    public final int preloadGame(GamePlayContext context) {
        // A non-zero result is returned unchanged, with no session and no report. On 0 the
        // context's game info must be non-null for the gid dimension.
        int result = checkPlay(context);
        if (result == 0) {
            gamePlayReporter.startSession();
            gamePlayReporter.setGamePlayContext(context);
            gamePlayReporter.setDimension1(context.getGameInfo().gid);
            report(GamePlayInfo.STATE_INIT, 0);
        }
        return result;
    }

    public final void startPlay(GamePlayContext context) {
        exitCode = 0;
        exitChannel = 0;
        // Load is stamped before startGame, so the init duration ends and the load time starts
        // before any subclass work.
        report(GamePlayInfo.STATE_LOAD, 0);
        startGame(context);
    }

    public final void loadFinish(GamePlayContext context, int code) {
        if (code == 0) {
            GameDownloadEvents.Companion.reportDownloadSuccess(context.getGameInfo());
            report(GamePlayInfo.STATE_RUNNING, 0);
        } else {
            // Example: code 3 reports load again with code 3. Because the state does not change,
            // the load timestamp stays as it was.
            report(GamePlayInfo.STATE_LOAD, code);
        }
        onLoadFinish(context, code);
    }

    public final void exitPlay(GamePlayContext context, int reason) {
        onExit(context, reason);
        // Read before the exit state is stamped. It measures running time up to now, and is 0 when
        // the game never ran.
        long played = gamePlayInfo.getRunningDuration();
        gamePlayInfo.updateState(GamePlayInfo.STATE_EXIT, reason);
        // Sends the code and channel stored by leaveWithCode.
        gamePlayReporter.reportGameExit(exitCode, exitChannel, played, gamePlayInfo);
        gamePlayReporter.reportSessionClose();
    }

    private void report(int state, int code) {
        gamePlayInfo.updateState(state, code);
        gamePlayReporter.reportGamePlay(gamePlayInfo);
    }

    /** Leaves the game; the code and channel of the exit go to the funnel's exit report. */
    protected void leaveWithCode(int code, int channel) {
        // Stored before leaving, because the exit report reads them.
        exitCode = code;
        exitChannel = channel;
        leaveGame(null);
    }

    public void leaveGame(ILeaveGameCallback callback) {
        ServiceManagerProxy.getService(IGameCenterService.class).leaveCurrentGame(callback);
    }

    /** The host ends the game. */
    public void onForceExit() {
        // Code 1004 on channel 2.
        leaveWithCode(1004, 2);
    }
}

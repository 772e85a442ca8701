/*
 * Executor task that sets the player of its owning play-again task to state 5 and then logs the
 * stored error under the "teamGame" tag.
 */
package com.yy.game.gamemodule.teamgame;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.GameErrorLogger;

class TeamGameErrorTask extends YYTaskExecutor.RunnableEx {

    final TeamGamePlayer.PlayAgainTask owner;
    final Throwable error;

    TeamGameErrorTask(TeamGamePlayer.PlayAgainTask owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.player.setState(5);
        GameErrorLogger.logError("teamGame", error);
    }
}

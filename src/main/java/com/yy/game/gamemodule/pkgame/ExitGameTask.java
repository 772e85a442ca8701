/*
 * Runnable posted by the exit dialog that exits the pk game; on any exception it logs the error
 * and finishes the game with code 1 instead.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;

class ExitGameTask extends YYTaskExecutor.RunnableEx {

    final PkExitDialogCallback callback;


    ExitGameTask(PkExitDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            callback.player.exitGame();
        } catch (Exception ex) {
            MLog.error("PkGamePlayer", ex);
            callback.player.finishGame(1);
        }
    }
}

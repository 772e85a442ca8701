/*
 * Handles the pk exit confirmation dialog. On OK with no game result yet, it sends an exit record
 * to the room and schedules the player's exit timeout task after EXIT_DELAY. Once a result exists,
 * it posts ExitGameTask to exit at once. On cancel, it tells the room window, if one exists, that
 * the exit was cancelled.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.game.gamemodule.GameErrorLogger;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;

/**
 * 退出到下一步流程
 *
 */

class PkExitDialogCallback implements IGameDialogCallback {

    final PkGamePlayer player;


    PkExitDialogCallback(PkGamePlayer player) {
        this.player = player;
    }

    @Override
    public void onOk() {
        GameErrorLogger.logInfo("pkGame", "on exit dialog ok click");
        //统计
        player.gameStat.reportExitConfirm();

        if(StringUtils.isEmpty(player.playContext.getGameResult())){
            //游戏的info
            final GameInfo gameInfo = player.playContext.getGameInfo();

            final String roomId = player.playContext.getRoomId();
            GameErrorLogger.logInfo("pkGame", "on user escape form game, gid:%s", gameInfo!=null?gameInfo.gid:"");
            // Web games get the hg.pkExit.notify method name and all others appGameExit; both go
            // through the same record sender.
            String method = player.getCurrentGameInfo().isWebGame()
                    ? "hg.pkExit.notify"
                    : "appGameExit";
            player.getGameModel().getPkService().getRecordSender().sendExit(roomId, method);

            YYTaskExecutor.postToMainThread(player.exitTimeoutTask,PkGamePlayer.EXIT_DELAY);
        }else{
            YYTaskExecutor.postToMainThread(new ExitGameTask(this));
        }
    }

    @Override
    public void onCancel() {
        GameErrorLogger.logInfo("pkGame", "on exit dialog cancel click");
        if(player.getRoomWindow() != null) {
            player.getRoomWindow().onExitCancel();
        }
    }
}

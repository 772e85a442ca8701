/*
 * Decides whether a barrage message belongs to the player's current room and, if it does, posts a
 * main-thread job that draws it in the game's DanmuView. The player's playContext supplies the
 * current room id and game info, and its danmuManager supplies the view. The room check runs on
 * whatever thread runs this task, but the barrage fields, manager and view are only checked for
 * null later, inside the posted job.
 */
package com.yy.game.gamemodule.teamgame;

import android.text.TextUtils;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.module.gameroom.danmu.DanmuView;
import com.yy.hiyo.game.base.BarrageInfo;

/**
 * 弹幕分发的任务Task, 过滤掉不属于当前房间的弹幕后展示
 */
class BarrageDispatchTask implements Runnable{
    final BarrageInfo barrageInfo;
    final int state;
    final String roomId;
    final TeamGamePlayer player;

    BarrageDispatchTask(TeamGamePlayer player, int state, String roomId, BarrageInfo barrageInfo) {
        this.player = player;
        this.state = state;
        this.roomId = roomId;
        this.barrageInfo = barrageInfo;
    }

    @Override
    public void run() {
        // The room filter applies only when state is exactly 1; if either room id is empty
        // the barrage is shown anyway rather than dropped.
        if ((state != 1)
                || TextUtils.isEmpty(roomId)
                || TextUtils.isEmpty(player.playContext.getRoomId())
                || roomId.equals(player.playContext.getRoomId())) {
            // Drawing is posted to the main thread because the DanmuView is a UI view. The null
            // checks live inside the job, so a barrage that passes the room filter but lacks a
            // user or text is dropped silently there.
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if(barrageInfo != null
                            && barrageInfo.user != null
                            && barrageInfo.mDanmu != null
                            && player.danmuManager != null) {
                        // The view is looked up by the current game info each time, so the barrage
                        // goes to whichever view the manager holds for that game when the job
                        // runs.
                        DanmuView danmuView = player.danmuManager.getDanmuView( player.playContext.getGameInfo());
                        if(danmuView != null) {
                            danmuView.showDanmu(barrageInfo.user.avatar, barrageInfo.mDanmu.txt, 0xFFFFC102);
                        }
                    }
                }
            });
        }
    }
}

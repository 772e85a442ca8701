/*
 * Runnable that shows one incoming barrage message on the game's danmu view. It first runs off the
 * main thread and drops a type-1 barrage whose room id differs from the player's current room. It
 * then posts the view work to the main thread, which gets the danmu view from the player's barrage
 * component and calls showDanmu with the sender's avatar and text.
 */
package com.yy.game.gamemodule.pkgame;

import android.text.TextUtils;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.module.gameroom.barrage.DanmuView;
import com.yy.hiyo.game.base.BarrageInfo;

/**
 * 弹幕
 *
 */

class BarrageDisplayTask implements Runnable {

    final Pk2v2MessageListener listener;
    final int barrageType;
    final String roomId;
    final BarrageInfo info;

    BarrageDisplayTask(Pk2v2MessageListener listener,int barrageType,String roomId,BarrageInfo info) {
        this.listener = listener;
        this.barrageType = barrageType;
        this.roomId = roomId;
        this.info = info;
    }

    @Override
    public void run() {
        // Only barrage type 1 is room-checked, and if either room id is empty the check is skipped
        // and the message is shown anyway.
        if(barrageType ==  1 &&
            !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(listener.player.playContext.getRoomId()) &&
                !roomId.equals(listener.player.playContext.getRoomId())){
            return;
        }
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {

                if(info == null || info.user == null || info.mDanmu == null ||
                        listener.player.barrage == null)
                {
                    return;
                }
                DanmuView view = null;
                if(listener.player.barrage != null){
                    view = listener.player.barrage.getDanmuView(listener.player.playContext.getGameInfo());
                }

                if(view != null) {
                    view.showDanmu(
                            info.user.avatar
                            , info.mDanmu.txt
                            , 0xFFFFC102);
                }
            }
        });
    }
}

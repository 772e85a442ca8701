package com.yy.game.gamemodule.pkgame.gameresult;

import android.text.TextUtils;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.game.base.BarrageInfo;

/**
 * For type 1 the barrage is dropped when both room ids are set and differ. For type 0 it is
 * dropped when roomId holds a uid other than the opponent's. An empty id on either side lets it
 * through.
 */
class GameResultWindowController$31 implements Runnable {
   final int type;
   final String roomId;
   final BarrageInfo barrage;
   final GameResultWindowController owner;

   GameResultWindowController$31(GameResultWindowController owner, int type, String roomId, BarrageInfo barrage) {
      this.owner = owner;
      this.type = type;
      this.roomId = roomId;
      this.barrage = barrage;
   }

   @Override
   public void run() {
      // drop barrages that belong to another room or another user
      if (this.type == 1) {
         if (!TextUtils.isEmpty(this.roomId) && !TextUtils.isEmpty(this.owner.playContext.getPlayData().getRoomid()) && !this.roomId.equals(this.owner.playContext.getPlayData().getRoomid())) {
            return;
         }
      } else if (this.type == 0 && !TextUtils.isEmpty(this.roomId) && this.owner.playContext.getPlayData().getOtherInfo() != null && !this.roomId.equals(String.valueOf(this.owner.playContext.getPlayData().getOtherInfo().getUid()))) {
         return;
      }

      YYTaskExecutor.postToMainThread(new Runnable() {
         @Override
         public void run() {
            if (GameResultWindowController$31.this.owner.ui != null) {
               GameResultWindowController$31.this.owner.ui.showBarrage(GameResultWindowController$31.this.barrage);
            }

         }
      });
   }
}

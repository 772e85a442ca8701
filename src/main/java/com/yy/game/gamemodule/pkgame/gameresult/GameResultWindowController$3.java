/*
 * Handles the reply to the check of the player's own coins. When that reply has status 1, it reads
 * the opponent's uid from the owner's play context and sends a second CHECK_USER_COINS message for
 * that single uid. The afterCheck runnable runs only when the second reply also has status 1. A
 * null reply, a failure, status 2 on the first check or a non-1 status on the second check resets
 * the owner's inviteState from 1 back to 0. A non-1 second status also calls resetCoinState. A
 * first status other than 1 or 2 only logs.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.base.logger.MLog;
import com.yy.game.def.GameMsgDef;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

class GameResultWindowController$3 implements ICommonCallback<CheckGoinConifg> {
   /**
    * Runs only after both the own-coin check and the opponent's check pass.
    */
   final Runnable afterCheck;
   final GameInfo gameInfo;
   final GameResultWindowController owner;

   GameResultWindowController$3(GameResultWindowController owner, Runnable afterCheck, GameInfo gameInfo) {
      this.owner = owner;
      this.afterCheck = afterCheck;
      this.gameInfo = gameInfo;
   }

   @Override
   public void onSuccess(CheckGoinConifg config, Object... ext) {
      if (config != null) {
         long otherUid;
         if (config.status == 1) {
            // own coins are enough, now check the opponent's
            MLog.info("GameResultWindowController", "self enough ,check opposite", new Object[0]);
            // Stays 0 when any link of the play context chain is null. The method then returns
            // early, and the status log below is skipped.
            otherUid = 0L;
            if (this.owner.playContext != null && this.owner.playContext.getPlayData() != null && this.owner.playContext.getPlayData().getOtherInfo() != null) {
               otherUid = this.owner.playContext.getPlayData().getOtherInfo().getUid();
            }

            if (otherUid == 0L) {
               MLog.info("GameResultWindowController", "uid = 0，retrurn ！！！", new Object[0]);
               return;
            }

            // A one-element uid list, so the second check covers only the opponent.
            List uids = new ArrayList();
            uids.add(otherUid);
            this.owner.sendMessage(GameMsgDef.CHECK_USER_COINS, -1, -1, new CheckGoinConifg(new ICommonCallback<CheckGoinConifg>() {
               @Override
               public void onSuccess(CheckGoinConifg result, Object... extra) {
                  if (result != null) {
                     MLog.info("GameResultWindowController", "check opponent user coins back,status:%d", new Object[]{result.status});
                     if (result.status == 1) {
                        GameResultWindowController$3.this.afterCheck.run();
                     } else {
                        // The opponent lacks coins, so the coin state is reset and any pending
                        // invite state of 1 is dropped.
                        GameResultWindowController$3.this.owner.resetCoinState();
                        if (GameResultWindowController$3.this.owner.inviteState == 1) {
                           GameResultWindowController$3.this.owner.inviteState = 0;
                        }
                     }
                  } else if (GameResultWindowController$3.this.owner.inviteState == 1) {
                     GameResultWindowController$3.this.owner.inviteState = 0;
                  }

               }

               @Override
               public void onFail(int code, String msg, Object... extra) {
                  if (GameResultWindowController$3.this.owner.inviteState == 1) {
                     GameResultWindowController$3.this.owner.inviteState = 0;
                  }

               }
            }, this.gameInfo, uids));
         } else if (config.status == 2 && this.owner.inviteState == 1) {
            this.owner.inviteState = 0;
         }

         MLog.info("GameResultWindowController", "check self coins back,status:%d", new Object[]{config.status});
      } else if (this.owner.inviteState == 1) {
         this.owner.inviteState = 0;
      }

   }

   @Override
   public void onFail(int code, String msg, Object... ext) {
      MLog.info("GameResultWindowController", "check self coins back fail!!!,code:%d, msg:%s", new Object[]{code, msg});
      if (this.owner.inviteState == 1) {
         this.owner.inviteState = 0;
      }

   }
}

package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.base.taskexecutor.YYTaskExecutor;

/**
 * Timer callback; onTimeout always runs on the main thread.
 */
class GameResultWindowController$34 extends YYTaskExecutor.RunnableEx {
   final GameResultWindowController owner;

   GameResultWindowController$34(GameResultWindowController owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      YYTaskExecutor.postToMainThread(new Runnable() {
         @Override
         public void run() {
            GameResultWindowController$34.this.owner.onTimeout();
         }
      });
   }
}

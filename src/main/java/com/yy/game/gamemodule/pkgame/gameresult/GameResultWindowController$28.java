package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;

/**
 * Emoji from the opponent is parsed on the calling thread and shown at seat 1 on the main thread.
 */
class GameResultWindowController$28 implements Runnable {
   final long uid;
   final String json;
   final GameResultWindowController owner;

   GameResultWindowController$28(GameResultWindowController owner, long uid, String json) {
      this.owner = owner;
      this.uid = uid;
      this.json = json;
   }

   @Override
   public void run() {
      // only emojis sent by the current opponent are shown
      if (this.owner.playContext != null && this.owner.playContext.getPlayData() != null && this.owner.playContext.getPlayData().getOtherInfo() != null && this.uid == this.owner.playContext.getPlayData().getOtherInfo().getUid()) {
         final EmojiBean emoji = (EmojiBean)JsonParser.parseJsonObject(this.json, EmojiBean.class);
         YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
               if (GameResultWindowController$28.this.owner.ui != null) {
                  GameResultWindowController$28.this.owner.ui.showEmoji(emoji, 1);
               }

            }
         });
      }

   }
}

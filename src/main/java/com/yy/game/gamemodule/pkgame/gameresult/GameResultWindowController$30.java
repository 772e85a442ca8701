package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;

/**
 * Parses the emoji on the calling thread and shows it at the seat of the sender.
 */
class GameResultWindowController$30 implements Runnable {
   final String json;
   final long uid;
   final GameResultWindowController owner;

   GameResultWindowController$30(GameResultWindowController owner, String json, long uid) {
      this.owner = owner;
      this.json = json;
      this.uid = uid;
   }

   @Override
   public void run() {
      final EmojiBean emoji = (EmojiBean)JsonParser.parseJsonObject(this.json, EmojiBean.class);
      YYTaskExecutor.postToMainThread(new Runnable() {
         @Override
         public void run() {
            // show the emoji at the seat of the player who sent it
            if (GameResultWindowController$30.this.owner.ui != null) {
               // Seats map as playerOne to 0, playerTwo to 1, playerThree to 2 and playerFour to
               // 3. A uid that matches no player shows nothing.
               if (GameResultWindowController$30.this.owner.playerOne != null && GameResultWindowController$30.this.owner.playerOne.uid == GameResultWindowController$30.this.uid) {
                  GameResultWindowController$30.this.owner.ui.showEmoji(emoji, 0);
               } else if (GameResultWindowController$30.this.owner.playerTwo != null && GameResultWindowController$30.this.owner.playerTwo.uid == GameResultWindowController$30.this.uid) {
                  GameResultWindowController$30.this.owner.ui.showEmoji(emoji, 1);
               } else if (GameResultWindowController$30.this.owner.playerThree != null && GameResultWindowController$30.this.owner.playerThree.uid == GameResultWindowController$30.this.uid) {
                  GameResultWindowController$30.this.owner.ui.showEmoji(emoji, 2);
               } else if (GameResultWindowController$30.this.owner.playerFour != null && GameResultWindowController$30.this.owner.playerFour.uid == GameResultWindowController$30.this.uid) {
                  GameResultWindowController$30.this.owner.ui.showEmoji(emoji, 3);
               }
            }

         }
      });
   }
}

package com.yy.game.gamemodule.pkgame.gameresult;

import com.google.gson.Gson;
import com.yy.appbase.service.IHonorService;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;
import com.yy.game.module.gameroom.emotion.EmotionClickListener;
import com.yy.hiyo.game.service.IGameMessageService;

class GameResultWindowController$6 implements EmotionClickListener {
   final GameResultWindowController owner;

   GameResultWindowController$6(GameResultWindowController owner) {
      this.owner = owner;
   }

   /**
    * The emoji is shown locally at seat 0 at once; sending and the honor report happen off the
    * main thread.
    */
   @Override
   public void onSendEmotionClick(final EmojiBean emoji) {
      this.owner.reportClick("emoji_click");
      MLog.debug("GameResultAiPresenter", "onSendEmotionClick", new Object[0]);
      if (this.owner.ui != null) {
         this.owner.ui.showEmoji(emoji, 0);
      }

      YYTaskExecutor.execute(new Runnable() {
         @Override
         public void run() {
            // game mode 7 broadcasts to the room, otherwise the emoji goes to the opponent only
            if (GameResultWindowController$6.this.owner.playContext.getPlayData().getGameInfo().getGameMode() == 7) {
               ((IGameMessageService)GameResultWindowController$6.this.owner.getServiceManager().getService(IGameMessageService.class)).sendMsgReqBroadcast(JsonParser.toJson(emoji), GameResultWindowController$6.this.owner.playContext.getPlayData().getRoomid(), 1L);
            } else if (GameResultWindowController$6.this.owner.playContext.getPlayData().getOtherInfo() != null) {
               ((IGameMessageService)GameResultWindowController$6.this.owner.getServiceManager().getService(IGameMessageService.class)).sendMsgReqUnio((new Gson()).toJson(emoji, EmojiBean.class), GameResultWindowController$6.this.owner.playContext.getPlayData().getOtherInfo().getUid(), 1L);
            }

            // The honor task is reported once for each controller. The flag is only set after the
            // call, so two quick clicks can both report it.
            if (!GameResultWindowController$6.this.owner.emojiHonorReported) {
               ((IHonorService)GameResultWindowController$6.this.owner.getServiceManager().getService(IHonorService.class)).reportSendEmojHonorTask();
               GameResultWindowController$6.this.owner.emojiHonorReported = true;
            }

         }
      });
   }
}

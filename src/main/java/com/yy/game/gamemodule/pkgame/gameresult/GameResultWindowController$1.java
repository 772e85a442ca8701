package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.base.utils.StringUtils;
import com.yy.game.growth.checker.GrowthChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class GameResultWindowController$1 implements com.yy.game.gamemodule.pkgame.gameresult.coin.CoinRefreshListener {
   final GameResultWindowController owner;

   GameResultWindowController$1(GameResultWindowController owner) {
      this.owner = owner;
   }

   /**
    * Asks the growth checker about the current game, then refreshes the result whatever the
    * outcome, since the Boolean passed back is ignored.
    */
   @Override
   public void onRefresh() {
      String gameId = "";
      if (this.owner.playContext != null && this.owner.playContext.getStartParam() != null) {
         gameId = this.owner.playContext.getStartParam().getGameID();
      }

      // fall back to the room id when no game id is known
      if (StringUtils.isEmpty(gameId)) {
         gameId = this.owner.roomId;
      }

      // The game id is never null here: it starts empty and is only replaced from the start param
      // or, when that is empty, the room id.
      GrowthChecker.check(gameId, false, new Function1<Boolean, Unit>() {
         @Override
         public Unit invoke(Boolean result) {
            GameResultWindowController$1.this.owner.refreshResult();
            return null;
         }
      });
   }
}

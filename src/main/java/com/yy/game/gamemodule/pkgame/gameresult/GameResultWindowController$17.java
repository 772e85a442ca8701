package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.HttpUtil;
import com.yy.appbase.http.INetRespCallback;
import com.yy.base.logger.MLog;
import com.yy.game.bean.GameCooperationRank;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

class GameResultWindowController$17 implements Runnable {
   final GameResultWindowController owner;

   GameResultWindowController$17(GameResultWindowController owner) {
      this.owner = owner;
   }

   /**
    * Builds the cooperation rank request from the opponent uid, the game id and the own score, and
    * shows the rank only if the window still has a ui.
    */
   @Override
   public void run() {
      Map params = new HashMap();
      params.put("otherUid", this.owner.playContext.getPlayData().getOtherInfo().getUid() + "");
      params.put("gid", this.owner.playContext.getPlayData().getGameInfo().getGid());
      params.put("score", this.owner.score + "");
      // The server's answer is checked against the current gid before showing it, so a late reply
      // for an earlier game is logged and dropped.
      HttpUtil.httpReq(UriProvider.getCooperationRank(), params, 1, new INetRespCallback<GameCooperationRank>() {
         @Override
         public void onError(Call call, Exception e, int id) {
            // A failed request is only logged; nothing here schedules another attempt.
            MLog.info("GameResultWindowController", "getCooperationRank:再次重试失败" + e.toString(), new Object[0]);
         }

         @Override
         public void onResponse(String response, BaseResponseBean<GameCooperationRank> bean, int id) {
            // A successful response with a ui present and a null gid goes to the logging branch,
            // not to the view.
            if (bean.isSuccess() && GameResultWindowController$17.this.owner.ui != null) {
               // only show the rank when it belongs to the current game
               if (((GameCooperationRank)bean.data).gid != null && ((GameCooperationRank)bean.data).gid.equals(GameResultWindowController$17.this.owner.playContext.getPlayData().getGameInfo().getGid())) {
                  GameResultWindowController$17.this.owner.ui.showCooperationRank((GameCooperationRank)bean.data);
               } else {
                  MLog.info("GameResultWindowController", "获取到的服务端的gid:" + ((GameCooperationRank)bean.data).gid + ", 实际上的gid:" + GameResultWindowController$17.this.owner.playContext.getPlayData().getGameInfo().getGid(), new Object[0]);
               }

            }
         }
      });
   }
}

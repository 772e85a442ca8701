/*
 * Declares the presenter side of a game result screen. It exposes the screen's top, bottom and
 * left views, the result data and play context, countdown and refresh operations, PK invites and a
 * vitality fetch.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.view.View;

import androidx.annotation.Nullable;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.game.BasePresenter;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import net.ihago.money.api.mpl.GetUserVitalityRupeeRes;

public interface GameResultPresenter extends BasePresenter {
   View getTopView();

   View getBottomView();

   View getLeftView();

   void dismiss();

   void showResult();

   int getResultType();

   /**
    * May return null, so callers have to check before reading the result.
    */
   @Nullable
   GameResultBean getGameResult();

   void startCountdown();

   void setRoomId(String roomId);

   boolean isGameOver();

   void refreshUi();

   String getStatusText(int status);

   void onPkInvite(long uid);

   void clearState();

   GamePlayContext getPlayContext();

   /**
    * Returns its data through the callback, not through a return value.
    */
   void fetchVitality(ICommonCallback<GetUserVitalityRupeeRes> callback);

   void reportShow();

   void onUserTick(long tick);
}

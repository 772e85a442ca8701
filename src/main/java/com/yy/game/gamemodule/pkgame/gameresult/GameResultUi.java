/*
 * Declares the view contract for the game result screen. It covers scores and countdown, player
 * info, message and barrage lists, emoji, invite button and invite text, coin state and coin
 * results, cooperation rank and enter and exit animations. The abstract methods must be
 * implemented. The default methods are optional hooks, so an implementation only overrides the
 * events it handles.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.animation.AnimatorSet;
import android.view.ViewGroup;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.bean.EmojiBean;
import com.yy.game.bean.GameCooperationRank;
import com.yy.game.bean.GameResultMsgBean;
import com.yy.game.gamemodule.activity.mpl.MplRankItem;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.coins.GameCoinResult;

import java.util.LinkedList;
import java.util.List;

public interface GameResultUi {
   void addResultView(ViewGroup container);

   void updateScore(int score, int otherScore);

   void setCountdown(int seconds);

   void setPlayers(UserInfoBean self, UserInfoBean other);

   /**
    * Takes four player slots. Implementations decide how to handle slots for which there are fewer
    * players.
    */
   void setPlayerInfos(UserInfoKS first, UserInfoKS second, UserInfoKS third, UserInfoKS fourth);

   void resetView();

   /**
    * The showBg flag and the times count are passed through as given. How they affect the display
    * is left to the implementation.
    */
   void showGameResult(GameDef.GameResult result, boolean showBg, int times);

   /**
    * Builds and returns the animator used when moving from one window to another. Callers start it
    * themselves.
    */
   AnimatorSet createSwitchAnimator(AbstractWindow from, AbstractWindow to);

   void clearBarrage();

   /**
    * setMessages takes a full list, while appendMessages adds to what is already shown.
    */
   void setMessages(LinkedList<GameResultMsgBean> messages);

   void appendMessages(LinkedList<GameResultMsgBean> messages);

   void setLoading(boolean loading);

   void showEmoji(EmojiBean emoji, int seat);

   void showBarrage(BarrageInfo barrage);

   void updateInviteStatus(GameDef.PKGameInviteStatus status);

   CharSequence buildInviteText(GameDef.PKGameInviteStatus status, String text);

   void setButtonEnabled(boolean enabled);

   void showInviteButton();

   void hideInviteButton();

   void setGameMode(int mode);

   void setTipText(String tip);

   void showCooperationRank(GameCooperationRank rank);

   void showRewardLevel(int level);

   /**
    * The default does nothing, so implementations without MPL ranking can ignore it.
    */
   default void showMplRank(List<MplRankItem> items) {
   }

   void dismissResult();

   void setCoinState(int state);

   void playEnterAnimation();

   void playExitAnimation();

   void refreshCoins();

   void showCoinResult(String gameId, GameCoinResult result);

   void onCoinChanged();

   /**
    * The lifecycle and state hooks from here on do nothing by default.
    */
   default void onEnter() {
   }

   default void onStateChanged(int first, int second, int third) {
   }

   default void onMuteChanged(boolean mute) {
   }

   default void onVisibilityChanged(boolean visible) {
   }

   default void onFocusChanged(boolean focused) {
   }

   void release();

   default void onUserTick(long tick) {
   }

   /**
    * Reports false unless an implementation overrides it, so PK stays off by default.
    */
   default boolean isPkEnabled() {
      return false;
   }

   /**
    * Reports false by default, so callers treat the view as idle unless an implementation tracks
    * animations.
    */
   default boolean isAnimating() {
      return false;
   }

   default void onPlayerUpdated(UserInfoBean user) {
   }

   default void onAnimationEnd() {
   }

   default void onPause() {
   }
}

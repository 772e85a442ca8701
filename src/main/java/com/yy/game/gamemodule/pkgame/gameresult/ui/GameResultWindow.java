/*
 * Hosts a game result page in a full-screen window and relays calls to it. The constructor keeps
 * the UI callbacks as a GameResultCallbacks model when they are one, and createResultController
 * asks GameResultPageFactory for a GameResultUi built from that model's game info and attaches it
 * to the base layer. Most public methods pass their arguments straight to that page; the guarded
 * ones do nothing, or return false or null, when no page exists, and the rest require one. A
 * DialogLinkManager shows dialogs over the result until dismissLinkDialog releases it, and
 * loadMplRewardLimit fetches the user's limits asynchronously to cap the reward the page shows.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;

import com.yy.appbase.appsflyer.AppsFlyerEvent;
import com.yy.appbase.appsflyer.AppsFlyerHelper;
import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.logger.MLog;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager;
import com.yy.game.bean.EmojiBean;
import com.yy.game.bean.GameCooperationRank;
import com.yy.game.bean.GameResultMsgBean;
import com.yy.game.gamemodule.activity.mpl.MplRankItem;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultCallbacks;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultPageFactory;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultUi;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.coins.GameCoinResult;

import java.util.LinkedList;
import java.util.List;

import net.ihago.money.api.mpl.GetUserVitalityRupeeRes;

public class GameResultWindow extends DefaultWindow {

    /**
     * Stays null when the constructor's callbacks are not a GameResultCallbacks, and then no page
     * is ever created.
     */
    private GameResultCallbacks resultModel;
    /**
     * Assigned at most once, and only where resultModel is non-null, so a non-null page implies a
     * non-null model; loadMplRewardLimit relies on this.
     */
    private GameResultUi resultUi;
    /**
     * Written into the game info as its gold flag before the factory reads that info to build the
     * page.
     */
    private boolean gameMode;
    /**
     * Becomes null in dismissLinkDialog, and from then on showLinkDialog and dismissLinkDialog do
     * nothing.
     */
    private DialogLinkManager linkManager;

    public GameResultWindow(Context context, UICallBacks uiCallBacks, WindowLayerType layerType, boolean gameMode) {
        super(context, uiCallBacks, layerType, "GameResult");
        if (uiCallBacks instanceof GameResultCallbacks) {
            resultModel = (GameResultCallbacks) uiCallBacks;
        }
        // Both resultModel and gameMode must be set before createResultController runs, since it
        // reads them to build the page.
        this.gameMode = gameMode;
        linkManager = new DialogLinkManager(context);
        createResultController();
        setWindowType(102);
        setPushAnimationType(3);
        setNeedFullScreen(true);
        // An empty listener makes the window clickable, so taps on its bare areas are consumed
        // here and do nothing.
        setOnClickListener(v -> {
        });
    }

    /**
     * Creates the page only once. It needs resultModel and its game data to be non-null, and the
     * gold flag is written into the game info before the factory reads it. The page, once made, is
     * attached on every call.
     */
    public void createResultController() {
        if (resultUi == null) {
            if (resultModel != null && resultModel.getGameData() != null) {
                if (resultModel.getGameData().getGameInfo() != null) {
                    resultModel.getGameData().getGameInfo().setGoldGame(gameMode);
                }
                resultUi = GameResultPageFactory.getInstance().createResultView(getContext(), resultModel.getGameData().getGameInfo(), resultModel);
            }
        }
        if (resultUi != null) {
            resultUi.addResultView(getBaseLayer());
        }
    }

    /**
     * Needs a page: this and the other delegates without a guard use resultUi directly, so they
     * must only be called after createResultController has built one.
     */
    public void startResultAnim() {
        resultUi.showInviteButton();
    }

    public void updateScore(int lScore, int rScore) {
        resultUi.updateScore(lScore, rScore);
    }

    public void setResultMode(int mode) {
        if (resultUi != null) {
            resultUi.setCoinState(mode);
        }
    }

    public void setPlayerStatus(int status) {
        resultUi.setGameMode(status);
    }

    public void setRoundIndex(int mRoundIndex) {
        resultUi.setCountdown(mRoundIndex);
    }

    public void setPlayerInfos(UserInfoBean user1, UserInfoBean user2) {
        resultUi.setPlayers(user1, user2);
    }

    public void setAllPlayerInfos(UserInfoKS user1, UserInfoKS user2, UserInfoKS user3, UserInfoKS user4) {
        resultUi.setPlayerInfos(user1, user2, user3, user4);
    }

    public void refreshPlayers() {
        resultUi.resetView();
    }

    public void showGameResult(GameDef.GameResult result, boolean showBg, int times) {
        resultUi.showGameResult(result, showBg, times);
    }

    /** A dialog of the result, closed with it by dismissLinkDialog. */
    public void showLinkDialog(Dialog dialog) {
        if (linkManager != null) {
            linkManager.showDialog(dialog);
        }
    }

    /**
     * The manager is released after its dialog is dismissed, so any later showLinkDialog call on
     * this window is ignored.
     */
    public void dismissLinkDialog() {
        if (linkManager != null) {
            linkManager.dismissDialog();
        }
        linkManager = null;
    }

    public AnimatorSet getPushAnimator(AbstractWindow oldWindow) {
        // With no page there is no switch animator, and callers receive null.
        if (resultUi == null) {
            return null;
        }
        return resultUi.createSwitchAnimator(this, oldWindow);
    }

    public void hideResultView() {
        resultUi.clearBarrage();
    }

    public void setCanContinue(boolean canContinue) {
        resultUi.onMuteChanged(canContinue);
    }

    public void refreshInviteState() {
        resultUi.release();
    }

    public void setAutoClose(boolean autoClose) {
        // The flag goes to onVisibilityChanged first, then onFocusChanged is always told false,
        // whatever the flag was.
        resultUi.onVisibilityChanged(autoClose);
        resultUi.onFocusChanged(false);
    }

    public void showMessages(LinkedList<GameResultMsgBean> items) {
        resultUi.setMessages(items);
    }

    public void appendMessages(LinkedList<GameResultMsgBean> item) {
        resultUi.appendMessages(item);
    }

    public void setSoundEnabled(boolean hasPlay) {
        resultUi.setLoading(hasPlay);
    }

    public void showEmoji(EmojiBean emojiBean, int index) {
        resultUi.showEmoji(emojiBean, index);
    }

    public void showBarrage(BarrageInfo barrageInfo) {
        resultUi.showBarrage(barrageInfo);
    }

    public void setCountdownSeconds(int seconds) {
        resultUi.showRewardLevel(seconds);
    }

    public void updateInviteStatus(GameDef.PKGameInviteStatus inviteStatus) {
        // The given status is applied first; for a play context holding a non-empty mpl_id the
        // call below then replaces it. This method needs both resultUi and resultModel to be
        // non-null.
        resultUi.updateInviteStatus(inviteStatus);
        // MPL games always offer to play again
        if (StringUtils.isNotEmpty(resultModel.getPlayContext().getExtendValue("mpl_id", "").toString())) {
            resultUi.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
        }
    }

    public CharSequence getInviteText(GameDef.PKGameInviteStatus status, String playDouText) {
        return resultUi.buildInviteText(status, playDouText);
    }

    public void setInviteEnabled(boolean enable) {
        resultUi.setButtonEnabled(enable);
    }

    public void resetResultView() {
        resultUi.hideInviteButton();
    }

    public void showCooperationRank(GameCooperationRank gameCooperationRank) {
        if (resultUi != null)
            resultUi.showCooperationRank(gameCooperationRank);
    }

    public void showMplRank(List<MplRankItem> items) {
        if (resultUi != null) {
            resultUi.showMplRank(items);
        }
    }

    public void showTitle(String title) {
        if (resultUi != null) {
            resultUi.setTipText(title);
        }
    }

    public void hideBottomBar() {
        if (resultUi != null) {
            resultUi.playEnterAnimation();
        }
    }

    public void clearCachedView() {
        if (resultUi != null) {
            resultUi.playExitAnimation();
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        // The AppsFlyer FINISH_SHOW_TOTAL event is reported on each show, but only when a page
        // exists.
        if (resultUi != null) {
            resultUi.onCoinChanged();
            AppsFlyerHelper.INSTANCE.reportEvent(new AppsFlyerEvent(AppsFlyerEvent.FINISH_SHOW_TOTAL));
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        if (resultUi != null) {
            resultUi.dismissResult();
        }
    }

    public void releaseResources() {
        if (resultUi != null) {
            resultUi.refreshCoins();
        }
    }

    public void showCoinResult(String roomId, GameCoinResult coinResult) {
        if (resultUi != null) {
            resultUi.showCoinResult(roomId, coinResult);
        }
    }

    public void onWindowShown() {
        if (resultUi != null) {
            resultUi.onEnter();
        }
    }

    /**
     * Fetches the limits asynchronously and passes s unchanged to onStateChanged; the resultUi
     * check also guarantees resultModel is set.
     */
    public void loadMplRewardLimit(int s) {
        if (resultUi != null) {
            resultModel.fetchVitality(new ICommonCallback<GetUserVitalityRupeeRes>() {
                @Override
                public void onFail(int code, String msg, Object... ext) {
                    // On failure only a log line is written and the page is left as it was.
                    MLog.info("AbstractWindow", "getMplRewardLimit fail:" + msg);
                }

                @Override
                public void onSuccess(GetUserVitalityRupeeRes res, Object[] ext) {
                    Integer maxWinPower = res.limit_vitality;
                    Integer maxWinRupee = res.limit_rupee;
                    // Both values default to -1 when the play context lacks them, and either one
                    // missing ends the callback without touching the page.
                    int awardType = (int) resultModel.getPlayContext().getExtendValue("mpl_award_type", -1);
                    int shouldWin = (int) resultModel.getPlayContext().getExtendValue("mpl_award_cost", -1);
                    MLog.info("AbstractWindow", "initForMpl , shouldWin: %s, maxWinRupee: %s, maxWinPower: %s", shouldWin, maxWinRupee, maxWinPower);
                    if (shouldWin == -1) {
                        return;
                    }
                    if (awardType == -1) {
                        return;
                    }
                    // the shown reward is capped by the user's remaining limit
                    int showCount = shouldWin;
                    // For example, award type 2 with cost 50 and limit_rupee 30 shows 30; type 1
                    // caps by limit_vitality the same way; any other type, say 3, shows the full
                    // cost.
                    if (awardType == 2) {
                        showCount = maxWinRupee < shouldWin ? maxWinRupee : shouldWin;
                    } else if (awardType == 1) {
                        showCount = maxWinPower < shouldWin ? maxWinPower : shouldWin;
                    }
                    MLog.info("AbstractWindow", "showCount: %s", showCount);
                    resultUi.onStateChanged(s, awardType, showCount);
                }
            });
        }
    }

    public void setTotalCoins(long totalCoins) {
        if (resultUi != null) {
            resultUi.onUserTick(totalCoins);
        }
    }

    public boolean isResultShowing() {
        // With no page, both this and canPlayAgain report false.
        if (resultUi != null) {
            return resultUi.isPkEnabled();
        }
        return false;
    }

    public boolean canPlayAgain() {
        if (resultUi != null) {
            return resultUi.isAnimating();
        }
        return false;
    }

    public void setPlayerInfo(UserInfoBean infoBean) {
        if (resultUi != null) {
            resultUi.onPlayerUpdated(infoBean);
        }
    }

    public void startCountdown() {
        if (resultUi != null) {
            resultUi.onAnimationEnd();
        }
    }

    public void stopCountdown() {
        if (resultUi != null) {
            resultUi.onPause();
        }
    }
}

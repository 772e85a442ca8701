/*
 * Builds the portrait result page from one inflated layout and drives it through the GameResultUi
 * calls. showGameResult picks the result animation and its load callback by outcome, and posts a
 * background loader only for a win or a loss. A one-second countdown starts from onAnimationEnd,
 * repeats through the stored countdownTick runnable, and stops in onPause or release. At zero it
 * closes the result if auto close is set. Four parallel seat arrays hold each player's uid and
 * name; setPlayers, setPlayerInfos, onPlayerUpdated, resetView and showEmoji all read or write
 * them by the same index.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.hago.SVGAImageView;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.game.GameResultResources;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;
import com.yy.game.bean.GameCooperationRank;
import com.yy.game.bean.GameResultMsgBean;
import com.yy.game.gamemodule.activity.mpl.MplRankItem;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultCallbacks;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultUi;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.coins.GameCoinResult;

import java.util.LinkedList;
import java.util.List;

/**
 * The portrait result page: result and background animations, scores, coins, emojis, barrage
 * and the play again button. The hooks the window calls under other names do what the window's
 * name says (GameResultWindow: onEnter is onWindowShown, onAnimationEnd startCountdown...).
 */
public class GameResultPager implements GameResultUi {
    protected final Context context;
    protected final GameResultCallbacks callbacks;
    protected final View root;
    SVGAImageView coinSvga;
    SVGAImageView resultBgView;
    SVGAImageView bgSvga;
    SVGAImageView resultSvga;
    boolean coinAnimating;
    ImageView resultImage;
    View anchorView;
    View resultPanel;
    protected final TextView resultText;
    protected final TextView scoreText;
    protected final TextView tipText;
    protected final TextView coinText;
    protected final TextView totalCoinText;
    protected final TextView rankText;
    protected final TextView rewardText;
    protected final TextView countdownText;
    protected final TextView barrageText;
    protected final TextView[] emojiSeats;
    /**
     * The index matches emojiSeats; a uid of 0 and a null name mark a seat with no player.
     */
    protected final String[] seatNames = new String[4];
    protected final long[] seatUids = new long[4];
    protected final TextView inviteButton;
    protected final ViewGroup emotionContainer;
    protected GameDef.GameResult result;
    protected GameDef.PKGameInviteStatus inviteStatus;
    private int countdown;
    private boolean autoClose;
    /**
     * One stored instance lets removeRunnableFromMainThread cancel exactly the runnable that was
     * posted.
     */
    private final Runnable countdownTick = this::tick;

    public GameResultPager(Context context, GameResultCallbacks callbacks) {
        this(context, callbacks, R.layout.game_result_pager);
    }

    protected GameResultPager(Context context, GameResultCallbacks callbacks, int layoutId) {
        this.context = context;
        this.callbacks = callbacks;
        // Inflated with no parent; addResultView attaches it later with match-parent size.
        root = LayoutInflater.from(context).inflate(layoutId, null);
        resultBgView = root.findViewById(R.id.resultBgView);
        // one background view, reached under both names by the loaders and the runnables
        bgSvga = resultBgView;
        resultSvga = root.findViewById(R.id.resultSvga);
        coinSvga = root.findViewById(R.id.coinSvga);
        resultImage = root.findViewById(R.id.resultImage);
        anchorView = root.findViewById(R.id.anchorView);
        resultPanel = root.findViewById(R.id.resultPanel);
        resultText = root.findViewById(R.id.resultText);
        scoreText = root.findViewById(R.id.scoreText);
        tipText = root.findViewById(R.id.tipText);
        coinText = root.findViewById(R.id.coinText);
        totalCoinText = root.findViewById(R.id.totalCoinText);
        rankText = root.findViewById(R.id.rankText);
        rewardText = root.findViewById(R.id.rewardText);
        countdownText = root.findViewById(R.id.countdownText);
        barrageText = root.findViewById(R.id.barrageText);
        emojiSeats = new TextView[]{root.findViewById(R.id.emojiSeat0), root.findViewById(R.id.emojiSeat1),
                root.findViewById(R.id.emojiSeat2), root.findViewById(R.id.emojiSeat3)};
        inviteButton = root.findViewById(R.id.inviteButton);
        emotionContainer = root.findViewById(R.id.emotionContainer);
        // The landscape subclass replaces this listener after construction.
        inviteButton.setOnClickListener(v -> callbacks.restart());
        root.findViewById(R.id.emojiButton).setOnClickListener(v -> toggleEmotionPanel());
        root.findViewById(R.id.closeButton).setOnClickListener(v -> dismissResult());
    }

    private void toggleEmotionPanel() {
        // The panel is fetched and added only once; later clicks only switch visibility between
        // VISIBLE and GONE.
        if (emotionContainer.getChildCount() == 0) {
            emotionContainer.addView(callbacks.getEmotionPanel());
        }
        emotionContainer.setVisibility(emotionContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Any result that is not WIN or LOSE, null included, takes the tie animation and text.
     */
    protected void loadResult(GameDef.GameResult result, ISvgaLoadCallback callback) {
        DResource resource = result == GameDef.GameResult.WIN ? GameResultResources.gameWin
                : result == GameDef.GameResult.LOSE ? GameResultResources.gameLose : GameResultResources.gameTie;
        resultText.setText(result == GameDef.GameResult.WIN ? R.string.game_result_win
                : result == GameDef.GameResult.LOSE ? R.string.game_result_lose : R.string.game_result_tie);
        // The static image is hidden before each load, so an image from an earlier result does not
        // stay over the new animation.
        resultImage.setVisibility(View.GONE);
        DyResLoader.INSTANCE.loadSvga(resultSvga, resource, callback);
    }

    @Override
    public void showGameResult(GameDef.GameResult result, boolean showBg, int times) {
        // Stored first, so isPkEnabled is true as soon as any result has been requested.
        this.result = result;
        if (result == GameDef.GameResult.WIN) {
            loadResult(result, new PortWinCallback(this));
            YYTaskExecutor.postToMainThread(new WinResultBgLoader(this, showBg, times));
        } else if (result == GameDef.GameResult.LOSE) {
            loadResult(result, new PortLoseCallback(this));
            YYTaskExecutor.postToMainThread(new LostResultBgLoader(this, showBg, times));
        } else {
            loadResult(result, new PortTieCallback(this));
        }
    }

    @Override
    public void addResultView(ViewGroup container) {
        // A view that already has a parent makes addView throw, so a repeat call is ignored.
        if (root.getParent() == null) {
            container.addView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void updateScore(int score, int otherScore) {
        scoreText.setText(score + " : " + otherScore);
    }

    @Override
    public void setCountdown(int seconds) {
        countdown = seconds;
        countdownText.setText(context.getString(R.string.game_result_countdown, seconds));
    }

    /**
     * With a countdown of 2, the first tick shows 1 and schedules another; the second shows 0 and
     * closes only if autoClose is set. A countdown that starts at 0 goes to -1 and takes the same
     * closing branch.
     */
    private void tick() {
        setCountdown(countdown - 1);
        if (countdown > 0) {
            YYTaskExecutor.postToMainThread(countdownTick, 1000);
        } else if (autoClose) {
            dismissResult();
        }
    }

    @Override
    public void setPlayers(UserInfoBean self, UserInfoBean other) {
        // A missing player clears the seat to uid 0 and an empty name.
        setSeat(0, self == null ? 0 : self.uid, self == null ? null : self.nick);
        setSeat(1, other == null ? 0 : other.uid, other == null ? null : other.nick);
    }

    @Override
    public void setPlayerInfos(UserInfoKS first, UserInfoKS second, UserInfoKS third, UserInfoKS fourth) {
        UserInfoKS[] users = {first, second, third, fourth};
        for (int i = 0; i < users.length; i++) {
            setSeat(i, users[i] == null ? 0 : users[i].getUid(), users[i] == null ? null : users[i].getNick());
        }
    }

    /**
     * The seat must be 0 to 3, the size of all three arrays, or the array access throws.
     */
    private void setSeat(int seat, long uid, String nick) {
        seatUids[seat] = uid;
        seatNames[seat] = nick;
        emojiSeats[seat].setText(nick == null ? "" : nick);
    }

    @Override
    public void resetView() {
        // Writes the bare names back over any emoji text that showEmoji left on the seats.
        for (int i = 0; i < emojiSeats.length; i++) {
            emojiSeats[i].setText(seatNames[i] == null ? "" : seatNames[i]);
        }
        clearBarrage();
    }

    @Override
    public AnimatorSet createSwitchAnimator(AbstractWindow from, AbstractWindow to) {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        set.play(ObjectAnimator.ofFloat(from, "alpha", 0f, 1f));
        return set;
    }

    @Override
    public void clearBarrage() {
        barrageText.setText("");
    }

    /** Messages to the result screen show on the gallery page only. */
    @Override
    public void setMessages(LinkedList<GameResultMsgBean> messages) {
    }

    @Override
    public void appendMessages(LinkedList<GameResultMsgBean> messages) {
    }

    @Override
    public void setLoading(boolean loading) {
        inviteButton.setEnabled(!loading);
    }

    @Override
    public void showEmoji(EmojiBean emoji, int seat) {
        // Out-of-range seats and null emojis are dropped. Otherwise a named seat reads as "name:
        // emoji", and an unnamed seat shows only the emoji name.
        if (emoji != null && seat >= 0 && seat < emojiSeats.length) {
            emojiSeats[seat].setText((seatNames[seat] == null ? "" : seatNames[seat] + ": ") + emoji.getName());
        }
    }

    @Override
    public void showBarrage(BarrageInfo barrage) {
        barrageText.setText(barrage.mDanmu.txt);
    }

    @Override
    public void updateInviteStatus(GameDef.PKGameInviteStatus status) {
        inviteStatus = status;
        // A null text makes buildInviteText fall back to the default play again string.
        inviteButton.setText(buildInviteText(status, null));
        // Only PLAY_AGAIN enables the button; every other status disables it.
        inviteButton.setEnabled(status == GameDef.PKGameInviteStatus.PLAY_AGAIN);
    }

    @Override
    public CharSequence buildInviteText(GameDef.PKGameInviteStatus status, String text) {
        // The waiting status ignores any passed text.
        if (status == GameDef.PKGameInviteStatus.WAIT_OPPOENT) {
            return context.getString(R.string.game_result_wait_opponent);
        }
        return text == null ? context.getString(R.string.game_result_play_again) : text;
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        inviteButton.setEnabled(enabled);
    }

    @Override
    public void showInviteButton() {
        inviteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInviteButton() {
        inviteButton.setVisibility(View.GONE);
    }

    @Override
    public void setGameMode(int mode) {
        // a 2v2 result has no opponent to invite alone
        inviteButton.setVisibility(mode == 7 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTipText(String tip) {
        tipText.setText(tip);
    }

    @Override
    public void showCooperationRank(GameCooperationRank rank) {
        rankText.setText(context.getString(R.string.game_result_rank, rank.rank));
    }

    @Override
    public void showRewardLevel(int level) {
        rewardText.setText(context.getString(R.string.game_result_reward_limit, level));
    }

    @Override
    public void showMplRank(List<MplRankItem> items) {
        StringBuilder rank = new StringBuilder();
        // One formatted line per item; trim removes the outer whitespace, and an empty list leaves
        // the text empty.
        for (MplRankItem item : items) {
            rank.append(context.getString(R.string.game_result_mpl_rank, item.getRank(), item.getNick(), item.getScoreOrWins(), item.getReward()));
        }
        ((TextView) root.findViewById(R.id.mplRankText)).setText(rank.toString().trim());
    }

    @Override
    public void dismissResult() {
        callbacks.closeResult();
    }

    @Override
    public void setCoinState(int state) {
        // A state of 0 hides the coin animation; any other value shows it.
        coinSvga.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void playEnterAnimation() {
        ObjectAnimator.ofFloat(resultPanel, "alpha", 0f, 1f).setDuration(200).start();
    }

    @Override
    public void playExitAnimation() {
        new PanelSlideFadeRunnable(this).run();
    }

    @Override
    public void refreshCoins() {
        coinAnimating = false;
        coinText.setText("");
    }

    @Override
    public void showCoinResult(String gameId, GameCoinResult result) {
        // The coin text is formatted from result.coins now and handed to the load callback
        // together with the result.
        DyResLoader.INSTANCE.loadSvga(coinSvga, GameResultResources.coinResult,
                new CoinResultCallback(this, context.getString(R.string.game_result_coins, result.coins), result));
    }

    void showCoinText(String text) {
        coinText.setText(text);
    }

    void showCoinFly(GameCoinResult result) {
        // Slides the coin text up by its own current height, so a view that has not been measured
        // yet (height 0) does not move.
        ObjectAnimator.ofFloat(coinText, "translationY", 0f, -coinText.getHeight()).setDuration(300).start();
    }

    @Override
    public void onCoinChanged() {
        coinText.setVisibility(View.VISIBLE);
    }

    @Override
    public void release() {
        // Cancels any pending countdown tick before removing the emotion panel; a later toggle
        // adds a fresh panel.
        onPause();
        emotionContainer.removeAllViews();
    }

    @Override
    public void onEnter() {
        playEnterAnimation();
    }

    @Override
    public void onStateChanged(int first, int awardType, int showCount) {
        showRewardLevel(showCount);
    }

    @Override
    public void onMuteChanged(boolean canContinue) {
        inviteButton.setEnabled(canContinue);
    }

    @Override
    public void onVisibilityChanged(boolean autoClose) {
        this.autoClose = autoClose;
    }

    @Override
    public void onUserTick(long totalCoins) {
        // The long total is cast to int for the format argument.
        totalCoinText.setText(context.getString(R.string.game_result_total_coins, (int) totalCoins));
    }

    @Override
    public boolean isPkEnabled() {
        return result != null;
    }

    @Override
    public boolean isAnimating() {
        return inviteStatus == GameDef.PKGameInviteStatus.PLAY_AGAIN;
    }

    @Override
    public void onPlayerUpdated(UserInfoBean user) {
        for (int i = 0; i < seatUids.length; i++) {
            // Every seat holding that uid is refreshed, and a null user changes nothing.
            if (user != null && seatUids[i] == user.uid) {
                setSeat(i, user.uid, user.nick);
            }
        }
    }

    @Override
    public void onAnimationEnd() {
        // Removing first keeps a repeat call from leaving two ticks queued, which would make the
        // countdown run twice as fast.
        onPause();
        YYTaskExecutor.postToMainThread(countdownTick, 1000);
    }

    @Override
    public void onPause() {
        // Removes the pending countdownTick, if one is queued, from the main thread.
        YYTaskExecutor.removeRunnableFromMainThread(countdownTick);
    }
}

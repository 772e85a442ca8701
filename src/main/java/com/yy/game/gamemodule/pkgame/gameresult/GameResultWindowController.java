/*
 * Waits, through a game-center lifecycle listener, for a PK game of mode 1, 5 or 7 that exits with
 * a result, then pushes a result window and fills it from that play's context. Play again runs
 * through restart: the MPL limit check when the context has an mpl_id, then the coin check, then a
 * pkInvite request through GameJsModel. The answers reach PkInviteListener and either join the new
 * game or put play again back. ui, inviteState, pkId and the four seats are shared with tasks on
 * the background executor, and the tasks re-check ui before touching the window, since closeResult
 * may already have cleared it.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.appsflyer.AppsFlyerEvent;
import com.yy.appbase.appsflyer.AppsFlyerHelper;
import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.core.DefaultController;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.HttpUtil;
import com.yy.appbase.http.INetRespCallback;
import com.yy.appbase.im.GameMessageModel;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.IHonorService;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;
import com.yy.game.bean.GameCooperationRank;
import com.yy.game.bean.GameResultMsgBean;
import com.yy.game.cocos2d.GameJsModel;
import com.yy.game.def.GameMsgDef;
import com.yy.game.gamemodule.activity.mpl.MplResultMapper;
import com.yy.game.gamemodule.activity.mpl.ui.MplInvalidDialog;
import com.yy.game.gamemodule.activity.mpl.ui.MplInvalidType;
import com.yy.game.gamemodule.pkgame.gameresult.coin.CoinRefreshListener;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultWindow;
import com.yy.game.growth.checker.GrowthChecker;
import com.yy.game.module.gameroom.emotion.EmotionClickListener;
import com.yy.game.module.gameroom.emotion.EmotionPanel;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.BaseGameReqBean;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.base.IGameMsgListener;
import com.yy.hiyo.game.base.IMGamePkAcceptNotifyBean;
import com.yy.hiyo.game.base.IMGamePkCancelNotifyBean;
import com.yy.hiyo.game.base.IMGamePkNotifyBean;
import com.yy.hiyo.game.base.IMGameResBean;
import com.yy.hiyo.game.base.IMPKAcceptResBean;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.coins.GameCoinResult;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.Game2v2PlayContext;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.pkgame.PkGamePlayContext;
import com.yy.hiyo.game.service.callback.IIMPKGameListener;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;
import com.yy.hiyo.im.ImDataFactory;
import com.yy.hiyo.im.ImService;
import com.yy.hiyo.im.base.ImMsgReqParam;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.ihago.money.api.mpl.GetUserVitalityRupeeRes;

import okhttp3.Call;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Shows the result of a PK game when it ends (games of mode 1, 5 and 7 that leave a result), and
 * runs the result screen: play again and the re-invite, emojis and barrage, the cooperation rank
 * and the coin refresh, and for an MPL game its rank and the MPL dialog when it can't be played again.
 */
public class GameResultWindowController extends DefaultController implements GameResultCallbacks, IGameMsgListener {
    private static final String TAG = "GameResultWindowController";
    /**
     * Milliseconds a sent invite waits before play again is offered once more. The timer starts
     * only after the server's answer gives the invite a non-empty pkId.
     */
    static final long INVITE_TIMEOUT = 30000;

    /**
     * The play whose result is shown. closeResult does not clear it, so getGameData and
     * reportClick still see the last play.
     */
    GamePlayContext playContext;
    String roomId;
    /**
     * The user's own score from the last parsed result, sent with the cooperation-rank request.
     */
    int score;
    GameResultWindow ui;
    /** 0 idle, 1 checking coins, 2 waiting for the opponent. */
    int inviteState;
    /**
     * The id the server gave the pending invite; empty when no invite is pending.
     */
    String pkId = "";
    /**
     * Set when this side presses play again. It decides whether the invite is also added to the
     * invite service and what from flag the IM message carries.
     */
    boolean isInitiator;
    /**
     * Window seats: the user, the opponent, and in a 2v2 the teammate and the second opponent.
     * playerThree and playerFour are null for other plays.
     */
    UserInfoKS playerOne;
    UserInfoKS playerTwo;
    UserInfoKS playerThree;
    UserInfoKS playerFour;
    /**
     * Never reset by showResult, so the emoji honor task is reported once per controller, not once
     * per result.
     */
    boolean emojiHonorReported;
    /**
     * Created with the controller, so the same listener serves every result window.
     */
    final CoinRefreshListener coinRefreshListener = new GrowthCheckRefreshListener(this);
    final IIMPKGameListener pkGameListener = new PkInviteListener(this);
    /**
     * The pending invite timeout, or null once it is cancelled or has fired.
     */
    private InviteTimeoutTask inviteTimer;
    /**
     * Built lazily by getEmotionPanel.
     */
    private EmotionPanel emotionPanel;

    public GameResultWindowController(Environment environment) {
        super(environment);
        // All three registrations happen once, when the controller is built, and serve every later
        // result.
        getServiceManager().getService(IGameCenterService.class).registerGameLifecycle(new PkGameEndListener());
        NotificationCenter.getGlobalInstance().register(GameNotificationDef.GAME_COIN_CHANGED, this);
        GameJsModel.instance.addPKGameListener(pkGameListener);
    }

    /** The game center's end of a game: a PK game that left a result shows it. */
    private class PkGameEndListener extends GameLifeWrapper {
        @Override
        public void onGameExited(GamePlayContext context, int exitReason) {
            // A missing game info counts as mode 0, which never shows a result.
            int mode = context.getGameInfo() == null ? 0 : context.getGameInfo().getGameMode();
            // Example: a mode-5 game exiting with a non-empty result string shows the result; the
            // same game exiting with an empty result shows nothing.
            if ((mode == 1 || mode == 5 || mode == 7) && StringUtils.isNotEmpty(context.getGameResult())) {
                showResult(context);
            }
        }
    }

    public void showResult(GamePlayContext context) {
        // Closes a window still open from an earlier result, with its timer and listeners, so at
        // most one result window exists.
        closeResult();
        playContext = context;
        roomId = context.getRoomId();
        GameModel data = context.getPlayData();
        // The play data must be set, as the PK player's bindContext does; it supplies seats one
        // and two.
        playerOne = data.getMyUserInfo();
        playerTwo = data.getOtherInfo();
        // a 2v2 result seats the teammate third and the second opponent fourth
        Game2v2PlayContext teams = context instanceof Game2v2PlayContext ? (Game2v2PlayContext) context : null;
        // The teammate is the first own-team member whose uid differs from the user's. skip(1)
        // takes the second value of the other team in iteration order, or null when there are
        // fewer than two.
        playerThree = teams == null ? null : teams.getMyUsersMap().values().stream().filter(user -> user.getUid() != playerOne.getUid()).findFirst().orElse(null);
        playerFour = teams == null ? null : teams.getOtherUsersMap().values().stream().skip(1).findFirst().orElse(null);
        // Invite state starts fresh for the new window; closeResult has already cancelled any
        // earlier timer.
        inviteState = 0;
        pkId = "";
        isInitiator = false;
        // ui is assigned before refreshResult runs, which returns early while ui is null. The gold
        // flag tells the window which kind of game it shows.
        ui = new GameResultWindow(mContext, this, AbstractWindow.WindowLayerType.USE_ALL_LAYER, context.getGameInfo().isGoldGame());
        mWindowMgr.pushWindow(ui, true);
        ui.setAllPlayerInfos(playerOne, playerTwo, playerThree, playerFour);
        ui.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
        refreshResult();
        ui.onWindowShown();
        // If the service is absent, no emojis or barrages reach this window.
        IGameMessageService messageService = getServiceManager().getService(IGameMessageService.class);
        if (messageService != null) {
            messageService.addGameMsgListener(this);
        }
        // the answers to play again and the other player's invite come as PK web messages
        GameJsModel.instance.registerWebMsgNotify(data);
        // Runs off the main thread, after refreshResult has stored the score the request sends.
        YYTaskExecutor.execute(new CooperationRankTask(this));
        // With the empty default, a context without mpl_id skips the MPL reward limit; restart
        // uses the same test to choose the MPL path.
        if (StringUtils.isNotEmpty(String.valueOf(context.getExtendValue("mpl_id", "")))) {
            ui.loadMplRewardLimit(0);
        }
    }

    /** Shows the result the game left, again after a change such as a coin refresh. */
    void refreshResult() {
        // Parses the stored JSON again on every call. With no play context, no window or a null
        // result, nothing changes.
        GameResultBean result = playContext == null ? null : JsonParser.parseJsonObject(playContext.getGameResult(), GameResultBean.class);
        if (ui == null || result == null) {
            return;
        }
        score = result.score;
        ui.updateScore(result.score, result.otherScore);
        // result.winners must be non-null. Example: [] is a tie, [own uid, x] a win, and [x] a
        // loss, even when x is the 2v2 teammate.
        GameDef.GameResult gameResult = result.winners.isEmpty() ? GameDef.GameResult.TIE
                : result.winners.contains(playerOne.getUid()) ? GameDef.GameResult.WIN : GameDef.GameResult.LOSE;
        ui.showGameResult(gameResult, true, result.times);
        // Coins are shown only when the result carries a non-zero amount.
        if (result.coins != 0) {
            ui.showCoinResult(playContext.getGameInfo().getGid(), new GameCoinResult(result.coins));
        }
        // A PK ranking is used ahead of a single-player ranking when both are present; with
        // neither, no MPL rank is shown.
        if (result.pkResults != null) {
            ui.showMplRank(MplResultMapper.INSTANCE.mapPkResults(result.pkResults));
        } else if (result.singleResults != null) {
            ui.showMplRank(MplResultMapper.INSTANCE.mapSingleResults(result.singleResults));
        }
    }

    @Override
    public void notify(Notification notification) {
        // A coin change while no window is open is ignored; otherwise the growth check runs and
        // then the result is redrawn.
        if (notification.id == GameNotificationDef.GAME_COIN_CHANGED && ui != null) {
            coinRefreshListener.onRefresh();
        }
    }

    @Override
    public GameModel getGameData() {
        return playContext == null ? null : playContext.getPlayData();
    }

    @Override
    public GamePlayContext getPlayContext() {
        return playContext;
    }

    @Override
    public void fetchVitality(ICommonCallback<GetUserVitalityRupeeRes> callback) {
        // Method 0 with an empty parameter map. Each of the three outcomes calls callback exactly
        // once.
        HttpUtil.httpReq(UriProvider.getUserVitalityRupee(), new HashMap(), 0, new INetRespCallback<GetUserVitalityRupeeRes>() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // Transport errors report code -1 with the exception text.
                callback.onFail(-1, String.valueOf(e));
            }

            @Override
            public void onResponse(String response, BaseResponseBean<GetUserVitalityRupeeRes> bean, int id) {
                if (bean.isSuccess() && bean.data != null) {
                    callback.onSuccess(bean.data);
                } else {
                    callback.onFail(bean.code, bean.message);
                }
            }
        });
    }

    @Override
    public void restart() {
        // Ignored while no window is open, or while an earlier press is still checking or waiting
        // (inviteState 1 or 2).
        if (ui == null || inviteState != 0) {
            return;
        }
        // Set before the checks and not cleared by resetInviteState, so it stays true for this
        // window even after a failed attempt.
        isInitiator = true;
        if (StringUtils.isNotEmpty(String.valueOf(playContext.getExtendValue("mpl_id", "")))) {
            checkMplLimit();
        } else {
            checkCoins(playContext.getGameInfo(), this::sendInvite);
        }
    }

    /**
     * An MPL game plays again while the award type has some limit left: none left shows the MPL
     * dialog for power (type 1) or money (type 2), a missing award type or cost or no answer shows
     * it as invalid. Confirming the dialog offers play again.
     */
    private void checkMplLimit() {
        // Makes restart ignore further presses while the vitality request runs.
        inviteState = 1;
        fetchVitality(new ICommonCallback<GetUserVitalityRupeeRes>() {
            @Override
            public void onSuccess(GetUserVitalityRupeeRes res, Object... ext) {
                // -1 marks a missing award type or cost. The tests use equals, so a stored 1 or 2
                // matches only when it is an Integer.
                Object awardType = playContext.getExtendValue("mpl_award_type", -1);
                // Example: award type 1 with limit_vitality 0 gives POWER_LOW. Award type 2 with
                // limit_rupee 5 and a cost set gives null and goes on. Award type 3 with a cost
                // set also gives null.
                MplInvalidType type = awardType.equals(1) && res.limit_vitality <= 0 ? MplInvalidType.POWER_LOW
                        : awardType.equals(2) && res.limit_rupee <= 0 ? MplInvalidType.MONEY_LOW
                        : awardType.equals(-1) || playContext.getExtendValue("mpl_award_cost", -1).equals(-1) ? MplInvalidType.INVALID : null;
                if (type == null) {
                    // From here on, this is the same coin check and invite as for a game without
                    // an MPL id.
                    checkCoins(playContext.getGameInfo(), GameResultWindowController.this::sendInvite);
                } else {
                    showMplInvalid(type);
                }
            }

            @Override
            public void onFail(int code, String msg, Object... ext) {
                // Any failure of the vitality request shows the invalid dialog.
                showMplInvalid(MplInvalidType.INVALID);
            }
        });
    }

    private void showMplInvalid(MplInvalidType type) {
        if (ui != null) {
            // The dialog is given resetInviteState; until that runs, inviteState stays 1 and play
            // again is ignored.
            ui.showLinkDialog(new MplInvalidDialog(mContext, type, this::resetInviteState));
        }
    }

    /** Checks the own coins first; $3 then checks the opponent's and runs afterCheck. */
    void checkCoins(GameInfo gameInfo, Runnable afterCheck) {
        // inviteState 1 makes restart ignore further presses while the check runs.
        inviteState = 1;
        sendMessage(GameMsgDef.CHECK_USER_COINS, -1, -1, new CheckGoinConifg(new GameResultWindowController$3(this, afterCheck, gameInfo),
                gameInfo, Collections.singletonList(playerOne.getUid())));
    }

    /** Asks the game server for a new PK with the opponent; the answer comes to PkInviteListener through GameJsModel. */
    private void sendInvite() {
        // Without a window or an opponent, no invite is sent and inviteState returns to 0 without
        // a window update.
        if (ui == null || playerTwo == null) {
            inviteState = 0;
            return;
        }
        HashMap<String, Object> invite = new HashMap<>();
        // The body is a JSON object with the keys gid, uid (the opponent's) and goldGame.
        invite.put("gid", playContext.getGameInfo().getGid());
        invite.put("uid", playerTwo.getUid());
        invite.put("goldGame", playContext.getGameInfo().isGoldGame());
        GameJsModel.instance.pkGameSendReq("pkInvite", JsonParser.toJson(invite));
        // The window shows waiting at once, while inviteState stays 1 until onPkGameImPkRes sets
        // it to 2.
        ui.updateInviteStatus(GameDef.PKGameInviteStatus.WAIT_OPPOENT);
    }

    void startInviteTimer() {
        // Cancels any earlier timer first, so at most one timeout is pending.
        finishInvite();
        inviteTimer = new InviteTimeoutTask(this);
        // When the task runs, it posts onTimeout to the main thread once more.
        YYTaskExecutor.postToMainThread(inviteTimer, INVITE_TIMEOUT);
    }

    /**
     * Does nothing when no timer is pending.
     */
    void finishInvite() {
        if (inviteTimer != null) {
            YYTaskExecutor.removeRunnableFromMainThread(inviteTimer);
            inviteTimer = null;
        }
    }

    void onTimeout() {
        MLog.info(TAG, "invite timeout, pkId:%s", pkId);
        // The fired timer is already off the queue, so it is only forgotten before the reset.
        inviteTimer = null;
        resetInviteState();
    }

    /**
     * Used by the failure, decline, dialog and timeout paths. It cancels the timer, sets
     * inviteState to 0 and, when a window is open, offers play again; pkId is left unchanged.
     */
    void resetInviteState() {
        finishInvite();
        inviteState = 0;
        if (ui != null) {
            ui.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
        }
    }

    /**
     * Restores the button only; inviteState is left as it is.
     */
    void resetCoinState() {
        if (ui != null) {
            ui.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
        }
    }

    void declinePk(String declinedPkId) {
        MLog.info(TAG, "pk declined:%s", declinedPkId);
        // In the accept notification, resetInviteState has already run before this.
        pkId = "";
    }

    /**
     * The opponent took the invite: the new PK joins through the game center in the new room, with
     * the same opponent (a 2v2 with both teams).
     */
    void startPk(String newPkId, String gameId, String url, String newRoomId, boolean accepted, boolean gold) {
        // An unknown game id puts the screen back to play again and joins nothing.
        GameInfo gameInfo = getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(gameId);
        if (gameInfo == null) {
            resetInviteState();
            return;
        }
        // The gold flag comes from the answer, not from the ended play.
        gameInfo.setGoldGame(gold);
        GamePlayContext context;
        // A 2v2 play reuses both team maps of the ended play; otherwise a PK context is built with
        // just the two seated players.
        if (playContext instanceof Game2v2PlayContext) {
            Game2v2PlayContext teams = new Game2v2PlayContext(GameContextDef.JoinFrom.FROM_IM);
            teams.setMyUsersMap(((Game2v2PlayContext) playContext).getMyUsersMap());
            teams.setOtherUsersMap(((Game2v2PlayContext) playContext).getOtherUsersMap());
            context = teams;
        } else {
            PkGamePlayContext pk = new PkGamePlayContext(GameContextDef.JoinFrom.FROM_IM);
            pk.updateUserInfo(playerOne.getUid(), playerOne);
            pk.updateUserInfo(playerTwo.getUid(), playerTwo);
            context = pk;
        }
        // The new room id is used both for the context and for its play data.
        context.setRoomId(newRoomId);
        context.setGameUrl(url);
        context.addExtendValue("pk_id", newPkId);
        context.setPlayData(new GameModel(gameInfo, newRoomId, playerOne, playerTwo));
        // The result window closes before joining, so its listeners and invite timer are gone when
        // the new game starts.
        closeResult();
        getServiceManager().getService(IGameCenterService.class).joinGame(gameInfo, context);
    }

    void reportClick(String functionId) {
        // With no play context, the gid is empty; with one, its game info must be set.
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023779").put("function_id", functionId)
                .put("gid", playContext == null ? "" : playContext.getGameInfo().getGid()));
    }

    @Override
    public void closeResult() {
        // Returns at once when no window is open, so showResult and startPk can both call it.
        GameResultWindow window = ui;
        if (window == null) {
            return;
        }
        // ui is cleared first, so tasks still queued see no window and skip their window updates.
        ui = null;
        // the next result screen takes a panel of its own
        emotionPanel = null;
        // Cancels a pending timeout but leaves inviteState, pkId and isInitiator for showResult to
        // reset.
        finishInvite();
        IGameMessageService messageService = getServiceManager().getService(IGameMessageService.class);
        if (messageService != null) {
            messageService.removeGameMsgListener(this);
        }
        // Ends the PK web-message forwarding that showResult started.
        GameJsModel.instance.unRegisterWebMsgNotify();
        window.dismissLinkDialog();
        // the result leaves the stack wherever it is, also when a window was pushed over it
        mWindowMgr.popWindow(true, window);
    }

    @Override
    public EmotionPanel getEmotionPanel() {
        // Built on first request, with a send listener bound to this controller.
        if (emotionPanel == null) {
            emotionPanel = new EmotionPanel(new EmotionSendListener(this), getEnvironment());
        }
        return emotionPanel;
    }

    @Override
    public void onSendMsgRes() {
    }

    @Override
    public void onJoinRoomSuccess() {
    }

    @Override
    public void onJoinRoomFail(long code) {
    }

    @Override
    public void onExpressNotify(long uid, String msg) {
        // Handled off the main thread; the task filters by the opponent's uid before posting the
        // emoji back.
        YYTaskExecutor.execute(new OpponentEmojiTask(this, uid, msg));
    }

    @Override
    public void onExpressBrocstNotify(String roomId, long uid, String msg) {
        // The room id is not passed on; the emoji is placed by the sender's uid alone.
        YYTaskExecutor.execute(new BroadcastEmojiTask(this, msg, uid));
    }

    @Override
    public void onBarrageNotify(BarrageInfo info, String roomId, int state) {
        // The task checks the room or peer before posting the barrage to the main thread.
        YYTaskExecutor.execute(new ShowBarrageTask(this, state, roomId, info));
    }

    /**
     * On a coin change, runs the growth check for the current game and redraws the result once it
     * answers, whatever the answer.
     */
    private static class GrowthCheckRefreshListener implements CoinRefreshListener {
       final GameResultWindowController owner;

       GrowthCheckRefreshListener(GameResultWindowController owner) {
          this.owner = owner;
       }

       @Override
       public void onRefresh() {
          // Example: a start param with game id g1 checks g1; with no start param or an empty id,
          // the room id is checked instead.
          String gameId = "";
          if (this.owner.playContext != null && this.owner.playContext.getStartParam() != null) {
             gameId = this.owner.playContext.getStartParam().getGameID();
          }

          // fall back to the room id when no game id is known
          if (StringUtils.isEmpty(gameId)) {
             gameId = this.owner.roomId;
          }

          GrowthChecker.check(gameId, false, new Function1<Boolean, Unit>() {
             @Override
             public Unit invoke(Boolean result) {
                // The Boolean answer is ignored; refreshResult returns early if the window has
                // closed meanwhile.
                GrowthCheckRefreshListener.this.owner.refreshResult();
                return null;
             }
          });
       }
    }

    /**
     * Shows a tapped emoji at the user's own seat at once, then sends it off the main thread.
     */
    private static class EmotionSendListener implements EmotionClickListener {
       final GameResultWindowController owner;

       EmotionSendListener(GameResultWindowController owner) {
          this.owner = owner;
       }

       @Override
       public void onSendEmotionClick(final EmojiBean emoji) {
          this.owner.reportClick("emoji_click");
          MLog.debug("GameResultAiPresenter", "onSendEmotionClick");
          if (this.owner.ui != null) {
             // Seat 0 is the user.
             this.owner.ui.showEmoji(emoji, 0);
          }

          YYTaskExecutor.execute(new Runnable() {
             @Override
             public void run() {
                // game mode 7 broadcasts to the room, otherwise the emoji goes to the opponent only
                if (EmotionSendListener.this.owner.playContext.getPlayData().getGameInfo().getGameMode() == 7) {
                   EmotionSendListener.this.owner.getServiceManager().getService(IGameMessageService.class).sendMsgReqBroadcast(JsonParser.toJson(emoji), EmotionSendListener.this.owner.playContext.getPlayData().getRoomid(), 1L);
                } else if (EmotionSendListener.this.owner.playContext.getPlayData().getOtherInfo() != null) {
                   // Outside mode 7 with no opponent info, the emoji is shown locally but not
                   // sent.
                   EmotionSendListener.this.owner.getServiceManager().getService(IGameMessageService.class).sendMsgReqUnio((new Gson()).toJson(emoji, EmojiBean.class), EmotionSendListener.this.owner.playContext.getPlayData().getOtherInfo().getUid(), 1L);
                }

                if (!EmotionSendListener.this.owner.emojiHonorReported) {
                   EmotionSendListener.this.owner.getServiceManager().getService(IHonorService.class).reportSendEmojHonorTask();
                   EmotionSendListener.this.owner.emojiHonorReported = true;
                }

             }
          });
       }
    }

    /**
     * Requests the cooperation rank for this opponent, game and score, and shows it only while a
     * window is open and the answer names the same game.
     */
    private static class CooperationRankTask implements Runnable {
       final GameResultWindowController owner;

       CooperationRankTask(GameResultWindowController owner) {
          this.owner = owner;
       }

       @Override
       public void run() {
          // The opponent's uid and the score are sent as strings; the play data must hold the
          // opponent's info.
          Map params = new HashMap();
          params.put("otherUid", this.owner.playContext.getPlayData().getOtherInfo().getUid() + "");
          params.put("gid", this.owner.playContext.getPlayData().getGameInfo().getGid());
          params.put("score", this.owner.score + "");
          // Method 1; errors are only logged.
          HttpUtil.httpReq(UriProvider.getCooperationRank(), params, 1, new INetRespCallback<GameCooperationRank>() {
             @Override
             public void onError(Call call, Exception e, int id) {
                MLog.info("GameResultWindowController", "getCooperationRank:再次重试失败" + e.toString());
             }

             @Override
             public void onResponse(String response, BaseResponseBean<GameCooperationRank> bean, int id) {
                // The window may have closed or been replaced before the answer arrives, so ui is
                // checked again here.
                if (bean.isSuccess() && CooperationRankTask.this.owner.ui != null) {
                   // only show the rank when it belongs to the current game
                   if (bean.data.gid != null && bean.data.gid.equals(CooperationRankTask.this.owner.playContext.getPlayData().getGameInfo().getGid())) {
                      CooperationRankTask.this.owner.ui.showCooperationRank(bean.data);
                   } else {
                      MLog.info("GameResultWindowController", "获取到的服务端的gid:" + bean.data.gid + ", 实际上的gid:" + CooperationRankTask.this.owner.playContext.getPlayData().getGameInfo().getGid());
                   }

                }
             }
          });
       }
    }

    /**
     * Receives PK server answers for the controller's whole lifetime, including while no result
     * window is open.
     */
    private static class PkInviteListener implements IIMPKGameListener {
       final GameResultWindowController owner;

       PkInviteListener(GameResultWindowController owner) {
          this.owner = owner;
       }

       @Override
       public void onPKGameAccptNotify(final IMGamePkAcceptNotifyBean bean) {
          // Moved to the main thread because it changes invite state and may close the window.
          YYTaskExecutor.postToMainThread(new Runnable() {
             @Override
             public void run() {
                // The timer and waiting state end whether the opponent accepts or declines.
                PkInviteListener.this.owner.resetInviteState();
                if (bean.isAccept()) {
                   PkInviteListener.this.owner.startPk(bean.getPkId(), bean.getGameId(), bean.getResource().getUrl(), bean.getResource().getRoomid(), true, bean.isGoldGame());
                } else {
                   PkInviteListener.this.owner.declinePk(bean.getPkId());
                }

             }
          });
       }

       @Override
       public void onPKGameCancelNotify(IMGamePkCancelNotifyBean bean) {
          // Only logs, and only when debug logging is on.
          if (!MLog.isLogLevelAboveDebug()) {
             MLog.debug("GameResultWindowController", "onPKGameCancelNotify");
          }
       }

       /** The other player's invite to a game shows on the result page. */
       @Override
       public void onPKGameNotify(IMGamePkNotifyBean bean) {
          // Only invites that arrive while a result window is open are shown, as a one-item
          // message list.
          if ("pkInvite".equals(bean.getType()) && this.owner.ui != null) {
             LinkedList<GameResultMsgBean> messages = new LinkedList<>();
             messages.add(JsonParser.parseJsonObject(bean.getContext(), GameResultMsgBean.class));
             this.owner.ui.appendMessages(messages);
          }
       }

       @Override
       public void onPkAcceptRes(IMPKAcceptResBean bean) {
          // Starts the new PK with accepted false, then cancels any invite timer.
          this.owner.startPk(bean.getPkId(), bean.getGameId(), bean.getResource().getUrl(), bean.getResource().getRoomid(), false, bean.isGoldGame());
          this.owner.finishInvite();
       }

       @Override
       public void onPkCancelRes() {
       }

       @Override
       public void onPkFail(BaseGameReqBean bean) {
          // Any failed PK request puts play again back.
          this.owner.resetInviteState();
       }

       @Override
       public void onPkGameImPkRes(IMGameResBean bean) {
          // Clears the earlier timer and state before taking the server's answer; if the window
          // has closed, nothing more happens.
          this.owner.resetInviteState();
          if (this.owner.ui != null) {
             this.owner.ui.updateInviteStatus(GameDef.PKGameInviteStatus.WAIT_OPPOENT);
             // From here the screen waits on the opponent, with pkId taken from the server's
             // answer.
             this.owner.inviteState = 2;
             this.owner.pkId = bean.getPkId();
             GameInfo gameInfo = this.owner.getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(bean.getGameId());
             if (gameInfo != null) {
                // Codes 1011 and 1010 each clear pkId, show a toast, restore play again and
                // broadcast a notification, and no timer starts.
                if (bean.getCode() == 1011L) {
                   // game is full
                   this.owner.pkId = "";
                   TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.tips_game_full), 1);
                   if (this.owner.ui != null) {
                      this.owner.ui.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
                      this.owner.inviteState = 0;
                   }

                   NotificationCenter.getGlobalInstance().notify(Notification.obtain(GameNotificationDef.GAME_FULL));
                } else if (bean.getCode() == 1010L) {
                   // game is under maintenance
                   this.owner.pkId = "";
                   TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.game_maintening), 1);
                   if (this.owner.ui != null) {
                      this.owner.ui.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
                      this.owner.inviteState = 0;
                   }

                   NotificationCenter.getGlobalInstance().notify(Notification.obtain(GameNotificationDef.GAME_MAINTAINING));
                } else {
                   // The invite is added to the invite service only when this side did not press
                   // play again.
                   if (!this.owner.isInitiator) {
                      this.owner.getServiceManager().getService(IGameInviteService.class).addGameInvite(gameInfo, AccountUtil.getUid(), bean.getTargetUid(), this.owner.pkId, 1, System.currentTimeMillis(), 0, bean.isGoldGame());
                   }

                   MLog.info("GameResultWindowController", "开始发送邀请");
                   // The IM message carries the pk id, target, game, parsed version and, when
                   // known, the user's nick, avatar and sex; from is 1 when this side pressed play
                   // again.
                   final GameMessageModel model = new GameMessageModel();
                   model.setPkId(this.owner.pkId);
                   model.setType(0);
                   model.setToUserId(bean.getTargetUid());
                   model.setGameId(bean.getGameId());
                   model.setGameName(gameInfo.getGname());
                   model.setGameVersion(StringUtils.safeParseInt(gameInfo.getModulerVer()));
                   model.setInviteType(1);
                   model.setGoldGame(bean.isGoldGame());
                   model.setFrom(this.owner.isInitiator ? 1 : 0);
                   if (this.owner.playContext.getPlayData().getMyUserInfo() != null) {
                      model.setFromUserName(this.owner.playContext.getPlayData().getMyUserInfo().getNick());
                      model.setFromUserAvatar(this.owner.playContext.getPlayData().getMyUserInfo().getAvatar());
                      model.setFromUserSex(this.owner.playContext.getPlayData().getMyUserInfo().getSex());
                   }

                   // Building and sending the IM message runs off the main thread; a null request
                   // param sends nothing.
                   YYTaskExecutor.execute(() -> {
                      ImMsgReqParam param = ImDataFactory.INSTANCE.sendPkMsg(model);
                      if (param != null) {
                         this.owner.getServiceManager().getService(ImService.class).getSendService().sendOldIMHttpMsg(param, null);
                      }

                   });
                   AppsFlyerHelper.INSTANCE.reportEvent(new AppsFlyerEvent(AppsFlyerEvent.INVITE_GAME_NUM));
                   // The timeout starts only once a pk id is known.
                   if (!StringUtils.isEmpty(this.owner.pkId)) {
                      this.owner.startInviteTimer();
                   }
                }
             }
          }

       }
    }

    /**
     * Parses an emoji off the main thread and shows it at seat 1 only when the sender is the
     * current opponent and a window is still open.
     */
    private static class OpponentEmojiTask implements Runnable {
       final long uid;
       final String json;
       final GameResultWindowController owner;

       OpponentEmojiTask(GameResultWindowController owner, long uid, String json) {
          this.owner = owner;
          this.uid = uid;
          this.json = json;
       }

       @Override
       public void run() {
          // only emojis sent by the current opponent are shown
          if (this.owner.playContext != null && this.owner.playContext.getPlayData() != null && this.owner.playContext.getPlayData().getOtherInfo() != null && this.uid == this.owner.playContext.getPlayData().getOtherInfo().getUid()) {
             final EmojiBean emoji = JsonParser.parseJsonObject(this.json, EmojiBean.class);
             YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                   if (OpponentEmojiTask.this.owner.ui != null) {
                      OpponentEmojiTask.this.owner.ui.showEmoji(emoji, 1);
                   }

                }
             });
          }

       }
    }

    /**
     * Places a room-broadcast emoji at the seat whose uid matches the sender; a sender in no seat
     * shows nothing.
     */
    private static class BroadcastEmojiTask implements Runnable {
       final String json;
       final long uid;
       final GameResultWindowController owner;

       BroadcastEmojiTask(GameResultWindowController owner, String json, long uid) {
          this.owner = owner;
          this.json = json;
          this.uid = uid;
       }

       @Override
       public void run() {
          final EmojiBean emoji = JsonParser.parseJsonObject(this.json, EmojiBean.class);
          YYTaskExecutor.postToMainThread(new Runnable() {
             @Override
             public void run() {
                // show the emoji at the seat of the player who sent it
                if (BroadcastEmojiTask.this.owner.ui != null) {
                   // Seats 0 to 3 follow playerOne to playerFour, and null seats are skipped; for
                   // example, a sender matching playerThree shows at index 2.
                   if (BroadcastEmojiTask.this.owner.playerOne != null && BroadcastEmojiTask.this.owner.playerOne.uid == BroadcastEmojiTask.this.uid) {
                      BroadcastEmojiTask.this.owner.ui.showEmoji(emoji, 0);
                   } else if (BroadcastEmojiTask.this.owner.playerTwo != null && BroadcastEmojiTask.this.owner.playerTwo.uid == BroadcastEmojiTask.this.uid) {
                      BroadcastEmojiTask.this.owner.ui.showEmoji(emoji, 1);
                   } else if (BroadcastEmojiTask.this.owner.playerThree != null && BroadcastEmojiTask.this.owner.playerThree.uid == BroadcastEmojiTask.this.uid) {
                      BroadcastEmojiTask.this.owner.ui.showEmoji(emoji, 2);
                   } else if (BroadcastEmojiTask.this.owner.playerFour != null && BroadcastEmojiTask.this.owner.playerFour.uid == BroadcastEmojiTask.this.uid) {
                      BroadcastEmojiTask.this.owner.ui.showEmoji(emoji, 3);
                   }
                }

             }
          });
       }
    }

    /**
     * Filters a barrage by its source, then shows it on the main thread if a window is still open;
     * playContext and its play data must be set.
     */
    private static class ShowBarrageTask implements Runnable {
       final int type;
       final String roomId;
       final BarrageInfo barrage;
       final GameResultWindowController owner;

       ShowBarrageTask(GameResultWindowController owner, int type, String roomId, BarrageInfo barrage) {
          this.owner = owner;
          this.type = type;
          this.roomId = roomId;
          this.barrage = barrage;
       }

       @Override
       public void run() {
          // drop barrages that belong to another room or another user
          if (this.type == 1) {
             // Type 1 must match the play's room id, and type 0 must match the opponent's uid as a
             // string; an empty id on either side lets it through, and other types are never
             // filtered. Example: type 0 with roomId 42 shows only when the opponent's uid is 42.
             if (!TextUtils.isEmpty(this.roomId) && !TextUtils.isEmpty(this.owner.playContext.getPlayData().getRoomid()) && !this.roomId.equals(this.owner.playContext.getPlayData().getRoomid())) {
                return;
             }
          } else if (this.type == 0 && !TextUtils.isEmpty(this.roomId) && this.owner.playContext.getPlayData().getOtherInfo() != null && !this.roomId.equals(String.valueOf(this.owner.playContext.getPlayData().getOtherInfo().getUid()))) {
             return;
          }

          YYTaskExecutor.postToMainThread(new Runnable() {
             @Override
             public void run() {
                if (ShowBarrageTask.this.owner.ui != null) {
                   ShowBarrageTask.this.owner.ui.showBarrage(ShowBarrageTask.this.barrage);
                }

             }
          });
       }
    }

    /**
     * Posted with the INVITE_TIMEOUT delay. When it runs, it posts onTimeout to the main thread
     * once more, so the reset happens in a later main-thread task.
     */
    private static class InviteTimeoutTask extends YYTaskExecutor.RunnableEx {
       final GameResultWindowController owner;

       InviteTimeoutTask(GameResultWindowController owner) {
          this.owner = owner;
       }

       @Override
       public void run() {
          YYTaskExecutor.postToMainThread(new Runnable() {
             @Override
             public void run() {
                InviteTimeoutTask.this.owner.onTimeout();
             }
          });
       }
    }
}

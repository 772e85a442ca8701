package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.core.DefaultController;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.HttpUtil;
import com.yy.appbase.http.INetRespCallback;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.cocos2d.GameJsModel;
import com.yy.game.def.GameMsgDef;
import com.yy.game.gamemodule.activity.mpl.MplResultMapper;
import com.yy.game.gamemodule.activity.mpl.ui.MplInvalidDialog;
import com.yy.game.gamemodule.activity.mpl.ui.MplInvalidType;
import com.yy.game.gamemodule.pkgame.gameresult.coin.CoinRefreshListener;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultWindow;
import com.yy.game.module.gameroom.emotion.EmotionPanel;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.base.IGameMsgListener;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.coins.GameCoinResult;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.Game2v2PlayContext;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.pkgame.PkGamePlayContext;
import com.yy.hiyo.game.service.callback.IIMPKGameListener;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import net.ihago.money.api.mpl.GetUserVitalityRupeeRes;

import java.util.Collections;
import java.util.HashMap;

/**
 * Shows the result of a PK game when it ends (games of mode 1, 5 and 7 that leave a result), and
 * runs the result screen: play again and the re-invite, emojis and barrage, the cooperation rank
 * and the coin refresh, and for an MPL game its rank and the MPL dialog when it can't be played again.
 */
public class GameResultWindowController extends DefaultController implements GameResultCallbacks, IGameMsgListener {
    private static final String TAG = "GameResultWindowController";
    static final long INVITE_TIMEOUT = 30000;

    GamePlayContext playContext;
    String roomId;
    int score;
    GameResultWindow ui;
    /** 0 idle, 1 checking coins, 2 waiting for the opponent. */
    int inviteState;
    String pkId = "";
    boolean isInitiator;
    UserInfoKS playerOne;
    UserInfoKS playerTwo;
    UserInfoKS playerThree;
    UserInfoKS playerFour;
    boolean emojiHonorReported;
    final CoinRefreshListener coinRefreshListener = new GameResultWindowController$1(this);
    final IIMPKGameListener pkGameListener = new GameResultWindowController$24(this);
    private GameResultWindowController$34 inviteTimer;
    private EmotionPanel emotionPanel;

    public GameResultWindowController(Environment environment) {
        super(environment);
        getServiceManager().getService(IGameCenterService.class).registerGameLifecycle(new PkGameEndListener());
        NotificationCenter.getGlobalInstance().register(GameNotificationDef.GAME_COIN_CHANGED, this);
        GameJsModel.instance.addPKGameListener(pkGameListener);
    }

    /** The game center's end of a game: a PK game that left a result shows it. */
    private class PkGameEndListener extends GameLifeWrapper {
        @Override
        public void onGameExited(GamePlayContext context, int exitReason) {
            int mode = context.getGameInfo() == null ? 0 : context.getGameInfo().getGameMode();
            if ((mode == 1 || mode == 5 || mode == 7) && StringUtils.isNotEmpty(context.getGameResult())) {
                showResult(context);
            }
        }
    }

    public void showResult(GamePlayContext context) {
        closeResult();
        playContext = context;
        roomId = context.getRoomId();
        GameModel data = context.getPlayData();
        playerOne = data.getMyUserInfo();
        playerTwo = data.getOtherInfo();
        // a 2v2 result seats the teammate third and the second opponent fourth
        Game2v2PlayContext teams = context instanceof Game2v2PlayContext ? (Game2v2PlayContext) context : null;
        playerThree = teams == null ? null : teams.getMyUsersMap().values().stream().filter(user -> user.getUid() != playerOne.getUid()).findFirst().orElse(null);
        playerFour = teams == null ? null : teams.getOtherUsersMap().values().stream().skip(1).findFirst().orElse(null);
        inviteState = 0;
        pkId = "";
        isInitiator = false;
        ui = new GameResultWindow(mContext, this, AbstractWindow.WindowLayerType.USE_ALL_LAYER, context.getGameInfo().isGoldGame());
        mWindowMgr.pushWindow(ui, true);
        ui.setAllPlayerInfos(playerOne, playerTwo, playerThree, playerFour);
        ui.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
        refreshResult();
        ui.onWindowShown();
        IGameMessageService messageService = getServiceManager().getService(IGameMessageService.class);
        if (messageService != null) {
            messageService.addGameMsgListener(this);
        }
        // the answers to play again and the other player's invite come as PK web messages
        GameJsModel.instance.registerWebMsgNotify(data);
        YYTaskExecutor.execute(new GameResultWindowController$17(this));
        if (StringUtils.isNotEmpty(String.valueOf(context.getExtendValue("mpl_id", "")))) {
            ui.loadMplRewardLimit(0);
        }
    }

    /** Shows the result the game left, again after a change such as a coin refresh. */
    void refreshResult() {
        GameResultBean result = playContext == null ? null : JsonParser.parseJsonObject(playContext.getGameResult(), GameResultBean.class);
        if (ui == null || result == null) {
            return;
        }
        score = result.score;
        ui.updateScore(result.score, result.otherScore);
        GameDef.GameResult gameResult = result.winners.isEmpty() ? GameDef.GameResult.TIE
                : result.winners.contains(playerOne.getUid()) ? GameDef.GameResult.WIN : GameDef.GameResult.LOSE;
        ui.showGameResult(gameResult, true, result.times);
        if (result.coins != 0) {
            ui.showCoinResult(playContext.getGameInfo().getGid(), new GameCoinResult(result.coins));
        }
        if (result.pkResults != null) {
            ui.showMplRank(MplResultMapper.INSTANCE.mapPkResults(result.pkResults));
        } else if (result.singleResults != null) {
            ui.showMplRank(MplResultMapper.INSTANCE.mapSingleResults(result.singleResults));
        }
    }

    @Override
    public void notify(Notification notification) {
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
        HttpUtil.httpReq(UriProvider.getUserVitalityRupee(), new HashMap(), 0, new INetRespCallback<GetUserVitalityRupeeRes>() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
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
        if (ui == null || inviteState != 0) {
            return;
        }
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
        inviteState = 1;
        fetchVitality(new ICommonCallback<GetUserVitalityRupeeRes>() {
            @Override
            public void onSuccess(GetUserVitalityRupeeRes res, Object... ext) {
                Object awardType = playContext.getExtendValue("mpl_award_type", -1);
                MplInvalidType type = awardType.equals(1) && res.limit_vitality <= 0 ? MplInvalidType.POWER_LOW
                        : awardType.equals(2) && res.limit_rupee <= 0 ? MplInvalidType.MONEY_LOW
                        : awardType.equals(-1) || playContext.getExtendValue("mpl_award_cost", -1).equals(-1) ? MplInvalidType.INVALID : null;
                if (type == null) {
                    checkCoins(playContext.getGameInfo(), GameResultWindowController.this::sendInvite);
                } else {
                    showMplInvalid(type);
                }
            }

            @Override
            public void onFail(int code, String msg, Object... ext) {
                showMplInvalid(MplInvalidType.INVALID);
            }
        });
    }

    private void showMplInvalid(MplInvalidType type) {
        if (ui != null) {
            ui.showLinkDialog(new MplInvalidDialog(mContext, type, this::resetInviteState));
        }
    }

    /** Checks the own coins first; $3 then checks the opponent's and runs afterCheck. */
    void checkCoins(GameInfo gameInfo, Runnable afterCheck) {
        inviteState = 1;
        sendMessage(GameMsgDef.CHECK_USER_COINS, -1, -1, new CheckGoinConifg(new GameResultWindowController$3(this, afterCheck, gameInfo),
                gameInfo, Collections.singletonList(playerOne.getUid())));
    }

    /** Asks the game server for a new PK with the opponent; the answer comes to $24 through GameJsModel. */
    private void sendInvite() {
        if (ui == null || playerTwo == null) {
            inviteState = 0;
            return;
        }
        HashMap<String, Object> invite = new HashMap<>();
        invite.put("gid", playContext.getGameInfo().getGid());
        invite.put("uid", playerTwo.getUid());
        invite.put("goldGame", playContext.getGameInfo().isGoldGame());
        GameJsModel.instance.pkGameSendReq("pkInvite", JsonParser.toJson(invite));
        ui.updateInviteStatus(GameDef.PKGameInviteStatus.WAIT_OPPOENT);
    }

    void startInviteTimer() {
        finishInvite();
        inviteTimer = new GameResultWindowController$34(this);
        YYTaskExecutor.postToMainThread(inviteTimer, INVITE_TIMEOUT);
    }

    void finishInvite() {
        if (inviteTimer != null) {
            YYTaskExecutor.removeRunnableFromMainThread(inviteTimer);
            inviteTimer = null;
        }
    }

    void onTimeout() {
        MLog.info(TAG, "invite timeout, pkId:%s", pkId);
        inviteTimer = null;
        resetInviteState();
    }

    void resetInviteState() {
        finishInvite();
        inviteState = 0;
        if (ui != null) {
            ui.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
        }
    }

    void resetCoinState() {
        if (ui != null) {
            ui.updateInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
        }
    }

    void declinePk(String declinedPkId) {
        MLog.info(TAG, "pk declined:%s", declinedPkId);
        pkId = "";
    }

    /**
     * The opponent took the invite: the new PK joins through the game center in the new room, with
     * the same opponent (a 2v2 with both teams).
     */
    void startPk(String newPkId, String gameId, String url, String newRoomId, boolean accepted, boolean gold) {
        GameInfo gameInfo = getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(gameId);
        if (gameInfo == null) {
            resetInviteState();
            return;
        }
        gameInfo.setGoldGame(gold);
        GamePlayContext context;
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
        context.setRoomId(newRoomId);
        context.setGameUrl(url);
        context.addExtendValue("pk_id", newPkId);
        context.setPlayData(new GameModel(gameInfo, newRoomId, playerOne, playerTwo));
        closeResult();
        getServiceManager().getService(IGameCenterService.class).joinGame(gameInfo, context);
    }

    void reportClick(String functionId) {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023779").put("function_id", functionId)
                .put("gid", playContext == null ? "" : playContext.getGameInfo().getGid()));
    }

    @Override
    public void closeResult() {
        GameResultWindow window = ui;
        if (window == null) {
            return;
        }
        ui = null;
        // the next result screen takes a panel of its own
        emotionPanel = null;
        finishInvite();
        IGameMessageService messageService = getServiceManager().getService(IGameMessageService.class);
        if (messageService != null) {
            messageService.removeGameMsgListener(this);
        }
        GameJsModel.instance.unRegisterWebMsgNotify();
        window.dismissLinkDialog();
        // the result leaves the stack wherever it is, also when a window was pushed over it
        mWindowMgr.popWindow(true, window);
    }

    @Override
    public EmotionPanel getEmotionPanel() {
        if (emotionPanel == null) {
            emotionPanel = new EmotionPanel(new GameResultWindowController$6(this), getEnvironment());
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
        YYTaskExecutor.execute(new GameResultWindowController$28(this, uid, msg));
    }

    @Override
    public void onExpressBrocstNotify(String roomId, long uid, String msg) {
        YYTaskExecutor.execute(new GameResultWindowController$30(this, msg, uid));
    }

    @Override
    public void onBarrageNotify(BarrageInfo info, String roomId, int state) {
        YYTaskExecutor.execute(new GameResultWindowController$31(this, state, roomId, info));
    }
}

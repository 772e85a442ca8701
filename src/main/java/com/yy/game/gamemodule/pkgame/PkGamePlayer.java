package com.yy.game.gamemodule.pkgame;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.R;
import com.yy.game.cocos2d.GameJsModel;
import com.yy.game.gamemodule.GameCallAppHandlers;
import com.yy.game.gamemodule.base.BaseGamePlayer;
import com.yy.game.gamemodule.base.GameBridge;
import com.yy.game.gamemodule.base.gameview.AbsGameView;
import com.yy.game.gamemodule.base.gameview.WindowGameView;
import com.yy.game.gamemodule.webgame.WebGameCallAppHandlers;
import com.yy.game.module.gameroom.barrage.GameRoomBarrage;
import com.yy.game.module.gameroom.emotion.EmotionPanel;
import com.yy.game.module.gameroom.topbar.TopBarView;
import com.yy.game.module.gameroom.ui.GameRoomUiFactory;
import com.yy.game.module.gameroom.ui.GameRoomWindow;
import com.yy.game.module.gameroom.ui.GameWindowConfig;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.pkgame.PkGamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a 1v1 PK game in its room window. Exit asks first; the game's result ends the play, and
 * the result screen takes it from the game center's exit.
 */
public class PkGamePlayer extends BaseGamePlayer implements WebGameCallAppHandlers.WebGameCallAppCallback {
    /** How long an exit sent to the game waits for the game's answer before leaving anyway. */
    static final long EXIT_DELAY = 3000;

    GamePlayContext playContext;
    TopBarView topBar;
    EmotionPanel emotionPanel;
    GameRoomBarrage barrage;
    GameRoomWindow gameRoomView;
    boolean hasSentEmoji;
    final PkGameStat gameStat = new PkGameStat(this);
    /**
     * A single instance, so removeRunnableFromMainThread cancels the same object that was posted.
     */
    final Runnable exitTimeoutTask = this::exitGame;

    public PkGamePlayer(Environment environment, IGameLifecycle lifecycle) {
        super(environment, lifecycle);
    }

    GameRoomUiFactory createUiFactory() {
        return new PkUiFactory(this);
    }

    /** The players shown in the top bar, besides the user. */
    List<UserInfoKS> roomUsers() {
        // Empty when the match has no other user.
        List<UserInfoKS> users = new ArrayList<>();
        if (playContext.getOtherUserInfo() != null) {
            users.add(playContext.getOtherUserInfo());
        }
        return users;
    }

    /** The user's own info from the match, or the bare uid without one. */
    UserInfoKS selfInfo(GamePlayContext context) {
        UserInfoKS self = context instanceof PkGamePlayContext ? ((PkGamePlayContext) context).users.get(AccountUtil.getUid()) : null;
        // Without match info, the user is the bare uid with an empty name.
        return self != null ? self : new UserInfoKS(AccountUtil.getUid(), "");
    }

    /** The play's data, with both players, goes with the result to the result screen. */
    void bindContext(GamePlayContext context) {
        // onPlayGame, onReceiveGameResult and the stat read playContext, so bindContext must run
        // before them; buildGameView does this first.
        playContext = context;
        // Reset for each play.
        hasSentEmoji = false;
        // selfInfo is overridable, so a 2v2 play stores the own info from its team map.
        context.setPlayData(new GameModel(context.getGameInfo(), context.getRoomId(), selfInfo(context), context.getOtherUserInfo()));
    }

    @Override
    public AbsGameView buildGameView() {
        // Runs before the UI factory is created, because roomUsers reads the seats that
        // bindContext fills.
        bindContext(getCurPlayingGameContext());
        GameRoomUiFactory uiFactory = createUiFactory();
        gameRoomView = new GameRoomWindow(mContext, this, AbstractWindow.WindowLayerType.USE_ALL_LAYER,
                new GameWindowConfig(true), uiFactory);
        ((TopBarView) uiFactory.getTopBarController()).setUsers(roomUsers());
        return new WindowGameView(gameRoomView, this);
    }

    @Override
    public void onPlayGame(GamePlayContext context) {
        getGameView().showGameWindow();
        // the PK web messages reach their listeners while the game plays
        GameJsModel.instance.registerWebMsgNotify(playContext.getPlayData());
    }

    @Override
    public GameCallAppHandlers createCallAppHandlers() {
        return new WebGameCallAppHandlers(getEnvironment(), getCocosMessageProxy().getCocosProxyController(), this);
    }

    @Override
    public void onGameExit(GamePlayContext context, int reason) {
        // Cancels a pending exit timeout, so exitGame cannot fire after the game has already gone.
        YYTaskExecutor.removeRunnableFromMainThread(exitTimeoutTask);
        // Pairs with registerWebMsgNotify in onPlayGame.
        GameJsModel.instance.unRegisterWebMsgNotify();
        getGameView().hideGameWindow();
    }

    /** The game's result ends the play; the exit it was waiting for, if any, is answered. */
    @Override
    public void onReceiveGameResult(String reqJson) {
        playContext.setGameResult(reqJson);
        // A result answers a pending exit, so its timeout is cancelled before the result page is
        // posted.
        YYTaskExecutor.removeRunnableFromMainThread(exitTimeoutTask);
        YYTaskExecutor.postToMainThread(this::showResultPage);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibility) {
        // Coming back into view asks to exit with the confirm dialog; going out of view exits at
        // once without asking.
        if (isVisibility) {
            requestExit();
        } else {
            exitGame();
        }
    }

    void onTopBarBack() {
        requestExit();
    }

    void requestExit() {
        getGameView().showConfirmDialog(mContext.getString(R.string.pk_exit_tips), mContext.getString(R.string.pk_exit_ok),
                mContext.getString(R.string.pk_exit_cancel), new PkExitDialogCallback(this));
    }

    void onUserClick(long uid) {
        showUserProfilePanel(uid);
    }

    void exitGame() {
        exitGame(0, 1);
    }

    GameInfo getCurrentGameInfo() {
        return playContext.getGameInfo();
    }

    GameBridge getGameModel() {
        return getCocosMessageProxy();
    }

    GameRoomWindow getRoomWindow() {
        return gameRoomView;
    }
}

/*
 * Runs a game inside a view supplied by the host, configured by a GameComponentContext.
 * validateContext accepts only a context with a URL, game info and view callback. onAttachContext
 * registers a ComponentGameFunc with the host once and keeps the room bridge. createGameView
 * builds a fragment whose container is taken once from the context's view callback. A force exit
 * schedules a fallback exit after 500 ms, and exitGame cancels that pending exit before doing the
 * exit itself.
 */
package com.yy.game.gamemodule.component;

import android.view.ViewGroup;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.Environment;
import com.yy.game.bean.GameDataModel;
import com.yy.game.gamemodule.GameErrorLogger;
import com.yy.game.gamemodule.IAppCallGameHandler;
import com.yy.game.gamemodule.base.BaseViewGamePlayer;
import com.yy.game.gamemodule.base.gameview.GameView;
import com.yy.game.gamemodule.base.gameview.GameViewFragment;
import com.yy.game.gamemodule.usercard.UserCardHandler;
import com.yy.game.module.avatar.GameAvatarLoader;
import com.yy.game.module.gameroom.ui.GameLoadingView;
import com.yy.game.module.jscallappmodule.handlers.room.RoomGameCallback;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameComponentContext;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.IComponentGameFunc;
import com.yy.hiyo.game.service.callback.IRoomGameBridge;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ComponentGame extends BaseViewGamePlayer implements RoomGameCallback {
    /**
     * Handed to the host on attach, so the host can show, hide or detach this player's view and
     * call into the game.
     */
    private IComponentGameFunc gameFunc = new ComponentGameFunc(this);
    /**
     * Package-private so ComponentGameFunc can clear it on detach. While it is null, user cards
     * are not opened and getRoomGameBridge returns null.
     */
    IRoomGameBridge roomGameBridge;

    public ComponentGame(Environment environment, IGameLifecycle lifecycleCallback) {
        super(environment, lifecycleCallback);
    }

    @Override
    public int validateContext(GamePlayContext context) {
        // Returns 1 if the context is not a GameComponentContext, or has an empty URL, no game
        // info or no view callback, and 0 otherwise. The view callback is checked because
        // createGameView's container provider reads it.
        if (!(context instanceof GameComponentContext) || StringUtils.isEmpty(context.getGameUrl()) ||
                context.getGameInfo() == null || ((GameComponentContext) context).gameViewCallback == null) {
            GameErrorLogger.error("componentGame",
                    "输入参数错误：context:%s, gameUrl:%s, gameinfo:%s", context,
                    context != null ? context.getGameUrl() : "",
                    context != null ? context.getGameInfo() : "");
            return 1;
        }
        return 0;
    }

    @Override
    public void onAttachContext(@Nonnull @NotNull GamePlayContext context) {
        super.onAttachContext(context);
        if (context instanceof GameComponentContext) {
            // The register is nulled after use, so attaching the same context again does not
            // register the function object a second time.
            if (((GameComponentContext) context).gameFuncRegister != null) {
                ((GameComponentContext) context).gameFuncRegister.registerGameFunc(gameFunc);
                ((GameComponentContext) context).gameFuncRegister = null;
            }

            // Read whether or not a register was present, so each attach replaces the bridge,
            // possibly with null.
            roomGameBridge = ((GameComponentContext) context).roomGameBridge;
        }

        // Runs for any context type, after the base class has attached it.
        getGameViewComponent().onAttach();
    }

    /**
     * 创建一个 gameview 的 fragment
     */
    public GameViewFragment createGameView() {
        // Stays null when the context is of another type.
        String windowTag = null;
        if (playContext instanceof GameComponentContext) {
            windowTag = ((GameComponentContext) playContext).windowTag;
        }

        //返回游戏加载界面
        final GameLoadingView loadingView = new GameLoadingView(windowTag){
            @Nullable
            @Override
            public ViewGroup getLoadingContainer() {
                return null;
            }

            @Override
            public void loadAvatar(RecycleImageView avatarIv, final int itemSize) {
                if(avatarIv!=null){
                    // The game id is read from playContext when the avatar loads, not when the
                    // view is built.
                    GameAvatarLoader.getInstance().loadAvatar(avatarIv,playContext.getGameInfo().getGid(),itemSize);
                }
            }
        };
        // 展示游戏页面
        return new GameViewFragment(loadingView, new GameViewFragment.ContainerProvider() {
            @Nullable
            @Override
            public ViewGroup getContainer() {
                if (playContext instanceof GameComponentContext) {
                    // The callback is released right after this lookup, so the container is taken
                    // from it only on the first call.
                    YYFrameLayout ret = ((GameComponentContext) playContext).gameViewCallback.getGameViewContainer();
                    ((GameComponentContext) playContext).gameViewCallback = null;
                    return ret;
                }

                return null;
            }
        });
    }

    @Override
    public synchronized void onPlayStateChanged(GamePlayContext context, int playState) {
        // The base class handles the change first, so the view component sees the updated state.
        super.onPlayStateChanged(context, playState);

        getGameViewComponent().onPlayStateChanged();
    }


    @Override
    public void onForceExit() {
        // Removing before posting leaves one pending exit even if force exit repeats. If exitGame
        // has not cancelled it within 500 ms, exitRunnable runs.
        YYTaskExecutor.removeRunnableFromMainThread(exitRunnable);
        YYTaskExecutor.postToMainThread(exitRunnable, 500);

        // The room is told about the exit at once, before the delayed exit runs.
        getGameBridge().getRoomBridge().getRoomNotifier().notifyExit(playContext.getRoomId());


        // The exit message is sent only while playing. The gid is null when game info is missing.
        if (isPlaying()) {
            // 发送退出游戏消息
            GameDataModel.instance.postGameForceExit(playContext.getRoomId(), playContext.getGameInfo() != null ? playContext.getGameInfo().getGid() : null, 0, playContext.mFrom.getId());
        }
    }

    @Override
    public void onPlayExit(GamePlayContext context, int exitCode) {
        super.onPlayExit(context, exitCode);
        // Exit code 2 reports start result 13; any other code reports 1.
        if (exitCode == 2) {
            reportStartResult(13);
        } else {
            reportStartResult(1);
        }

    }

    /**
     * Fallback exit that onForceExit schedules and exitGame cancels.
     */
    public Runnable exitRunnable = new YYTaskExecutor.RunnableEx() {
        @Override
        public void run() {
            //强制退出
            exitWithCode(1004, 2);
        }
    };

    @Override
    protected UserCardHandler getUserCardHandler() {
        // Created on first use and reused. It opens a card only with a room bridge and a non-zero
        // uid, and it ignores the game info.
        if (userCardHandler == null) {
            userCardHandler = new UserCardHandler(getEnvironment()) {
                @Override
                public void openUserCard(long uid, GameInfo info) {
                    if (roomGameBridge != null && uid != 0) {
                        roomGameBridge.openUserCard(uid);
                    }
                }
            };
        }
        return userCardHandler;
    }

    @Override
    public IAppCallGameHandler createGameHandler() {
        // A new handler each call, with this player passed as its RoomGameCallback.
        return new RoomGameCallAppHandler(getEnvironment(), getGameBridge().getGameProxy(),this);
    }

    @Override
    public CocosProxyType[] getProxyTypes() {
        return new CocosProxyType[0];
    }

    @Override
    public void exitGame(int infoReport, int exitChannel) {
        // Cancels any pending forced exit so the timer cannot cause a second exit after this one.
        YYTaskExecutor.removeRunnableFromMainThread(exitRunnable);
        doExitGame(infoReport, exitChannel, 2);
    }


    @NotNull
    @Override
    public GameInfo getGameInfo() {
        return getCurrentGameInfo();
    }

    @Nullable
    @Override
    public IRoomGameBridge getRoomGameBridge() {
        return roomGameBridge;
    }

    @Override
    public GameView getGameView() {
        // Builds a new fragment on each call.
        return createGameView();
    }
}

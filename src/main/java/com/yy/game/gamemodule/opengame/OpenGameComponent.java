/*
 * Player for games opened from outside through an OpenGameContext. Its IOpenPlayerCallback
 * supplies the view container, an optional message handler, the room bridge and extra call
 * handlers. On attach it registers an OpenGameFunc with the host, builds the game URL and room id,
 * then attaches the view; on exit it removes the message handler it added. Game-to-app calls go
 * through one handler whose list merges room, web and custom handlers. Pausing follows front
 * pause, a hidden view exits the game, and a shown view runs a growth exit check.
 */
package com.yy.game.gamemodule.opengame;

import android.content.Context;
import android.view.ViewGroup;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.utils.FP;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.GameErrorLogger;
import com.yy.game.gamemodule.IAppCallGameHandler;
import com.yy.game.gamemodule.OpenGameCallAppHandler;
import com.yy.game.gamemodule.base.BaseViewGamePlayer;
import com.yy.game.gamemodule.base.gameview.GameView;
import com.yy.game.gamemodule.base.gameview.GameViewFragment;
import com.yy.game.gamemodule.component.RoomGameCallAppHandler;
import com.yy.game.gamemodule.webgame.WebGameCallAppHandlers;
import com.yy.game.gamemodule.webgame.WebGameFactory;
import com.yy.game.growth.exit.GrowthExitHelper;
import com.yy.game.module.avatar.GameAvatarLoader;
import com.yy.game.module.gameroom.ui.GameLoadingView;
import com.yy.game.module.jscallappmodule.handlers.room.RoomGameCallback;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.module.ISupportHandler;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.OpenGameContext;
import com.yy.hiyo.game.service.callback.ILeaveGameCallback;
import com.yy.hiyo.game.service.callback.IOpenGameFunc;
import com.yy.hiyo.game.service.callback.IOpenPlayerCallback;
import com.yy.hiyo.game.service.callback.IRoomGameBridge;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 对外开放的游戏接口，addview方案
 */
public class OpenGameComponent extends BaseViewGamePlayer implements WebGameCallAppHandlers.WebGameCallAppCallback, RoomGameCallback {
    /**
     * Registered with the host in onAttachContext.
     */
    private IOpenGameFunc gameFunc = new OpenGameFunc(this);
    /**
     * Set on attach. The support handler, room bridge getter and view container read it later,
     * when they are used.
     */
    private IOpenPlayerCallback playerCallback;
    /**
     * Built once, for the first OpenGameContext, and reused after that.
     */
    private OpenGameCallAppHandler gameHandler;
    private ISupportHandler supportHandler;
    /**
     * True only while this class itself has paused the controller, so returning to front does not
     * resume a game that something else paused.
     */
    private boolean paused = false;

    public OpenGameComponent(Environment environment, IGameLifecycle lifecycleCallback) {
        super(environment, lifecycleCallback);
    }

    @Override
    public void resumeGame() {
        pauseGame(false);
    }

    @Override
    public int validateContext(GamePlayContext context) {
        // Only game info is required. A missing URL is accepted because onAttachContext builds one
        // from the game info.
        if (context.getGameInfo() == null) {
            GameErrorLogger.error("componentGame",
                    "输入参数错误：context:%s, gameUrl:%s, gameinfo:%s", context,
                    context != null ? context.getGameUrl() : "",
                    context != null ? context.getGameInfo() : "");
            return 1;
        }
        return 0;
    }

    @Override
    public CocosProxyType[] getProxyTypes() {
        return new CocosProxyType[0];
    }

    @Override
    public IAppCallGameHandler createGameHandler() {
        GamePlayContext context = getPlayContext();

        // Stays null, and null is returned, while the context is not an OpenGameContext.
        if (gameHandler == null && context instanceof OpenGameContext) {
            gameHandler = new OpenGameCallAppHandler(getEnvironment(), getGameBridge().getGameProxy(), buildSupportHandler((OpenGameContext) context));
        }
        return gameHandler;

    }

    private ISupportHandler buildSupportHandler(OpenGameContext context) {
        if (supportHandler == null) {
            // The lambda body runs on each request for handlers, so it reads playerCallback at
            // that moment and builds fresh room and web handlers each time.
            supportHandler = () -> {
                //房间协议
                IGameCallAppHandler[] roomHandler = null;
                // Room handlers are added only when the player callback asks for them, with this
                // component passed as their RoomGameCallback.
                if (playerCallback != null && playerCallback.needSupportRoomHandler()) {
                    roomHandler = new RoomGameCallAppHandler(getEnvironment(), getGameBridge().getGameProxy(), this).getSupportHandler();

                }
                //web协议
                IGameCallAppHandler[] webGameHandler = null;
                // Web protocol handlers are added only for web games.
                if (context.getGameInfo().getGameType() == WebGameFactory.GAME_TYPE_WEB) {
                    // This component is passed as the WebGameCallAppCallback.
                    webGameHandler = new WebGameCallAppHandlers(getEnvironment(), getGameBridge().getGameProxy(), this).getSupportHandler();
                }

                //CustomGameHandler
                IGameCallAppHandler[] customHandler = null;
                // Custom handlers come from the player callback's own support handler, if it has
                // one.
                if (playerCallback != null && playerCallback.getSupportHandler() != null) {
                    customHandler = playerCallback.getSupportHandler().getSupportHandler();
                }

                // The merged order is room, then web, then custom.
                IGameCallAppHandler[] handlers = mergeHandlers(roomHandler, webGameHandler, customHandler);
                if (handlers != null) {
                    return handlers;
                }

                return new IGameCallAppHandler[0];
            };

        }
        return supportHandler;
    }

    private IGameCallAppHandler[] mergeHandlers(IGameCallAppHandler[] roomHandler, IGameCallAppHandler[] webGameHandler, IGameCallAppHandler[] customHandler) {
        // The result keeps each group's order. For example, 3 room, 1 web and 2 custom handlers
        // give a length-6 array: room at 0 to 2, web at 3 and custom at 4 and 5.
        IGameCallAppHandler[] handlers = new IGameCallAppHandler[FP.size(roomHandler) + FP.size(webGameHandler) + FP.size(customHandler)];
        int index = 0;
        if (roomHandler != null) {
            for (IGameCallAppHandler handler : roomHandler) {
                handlers[index++] = handler;
            }
        }
        if (webGameHandler != null) {
            for (IGameCallAppHandler handler : webGameHandler) {
                handlers[index++] = handler;
            }
        }
        if (customHandler != null) {
            for (IGameCallAppHandler handler : customHandler) {
                handlers[index++] = handler;
            }
        }
        return handlers;
    }

    @Override
    public void onAttachContext(@Nonnull @NotNull GamePlayContext context) {
        super.onAttachContext(context);
        // Other context types get only the base attach: no function registration, URL, room id or
        // view attach.
        if (!(context instanceof OpenGameContext)) {
            return;
        }
        playerCallback = ((OpenGameContext) context).iOpenPlayerCallback;
        if (playerCallback != null && playerCallback.getGameMessageHandler() != null) {
            // Added here and removed in onPlayExit.
            getGameBridge().getGameProxy().addGameTypeMessageHandler(playerCallback.getGameMessageHandler());
        }
        ((OpenGameContext) context).gameFuncRegister.registerGameFunc(gameFunc);

        // The URL and room id are generated here, replacing any in the context, before the view
        // attaches.
        playContext.setGameUrl(getUrlHelper().buildGameUrl(playContext.getGameInfo().getModulerUrl()));
        playContext.setRoomId(getUrlHelper().createRoomId());

        getGameViewComponent().onAttach();
    }


    @Override
    public synchronized void onPlayStateChanged(GamePlayContext context, int playState) {
        // The base class handles the change first, so the view component sees the updated state.
        super.onPlayStateChanged(context, playState);

        getGameViewComponent().onPlayStateChanged();
    }


    @Override
    public void leaveGame(ILeaveGameCallback callback) {
        super.leaveGame(callback);
    }

    @Override
    public void onPlayExit(GamePlayContext context, int exitCode) {
        super.onPlayExit(context, exitCode);
        // Removes the handler that the callback returns at exit time.
        if (playerCallback != null && playerCallback.getGameMessageHandler() != null) {
            getGameBridge().getGameProxy().removeGameTypeMessageHandler(playerCallback.getGameMessageHandler());
        }
    }

    @Override
    public void onForceExit() {
        // Exits at once, with no delayed fallback.
        exitWithCode(1004, 2);

    }

    @Override
    public void onPauseChanged(boolean isFrontPause) {
        super.onPauseChanged(isFrontPause);

        // Returning to front resumes only a stopped controller that this class paused. A front
        // pause pauses only a running controller not already paused here. For example, a game the
        // host paused itself stays paused when the app returns to front.
        if (!isFrontPause) {
            if (!getGameViewComponent().getGameController().isRunning() && paused) {
                paused = false;
                getGameViewComponent().getGameController().resume();
            }
        } else {
            if (getGameViewComponent().getGameController().isRunning() && !paused) {
                paused = true;
                getGameViewComponent().getGameController().pause();
            }
        }
    }

    @Override
    public void exitGame(int infoReport, int exitChannel) {
        // There is no pending exit to cancel here, unlike ComponentGame.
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
        // Read from the player callback on each call; null when there is no callback.
        return playerCallback != null ? playerCallback.getRoomGameBridge() : null;
    }


    @Override
    public void onVisibilityChanged(boolean visible) {
        // A hidden view exits the game. A shown view runs the growth check, which may exit after
        // the user confirms.
        if (!visible) {
            exitWithCode(1002, 2);
        } else {
            showGrowthExitDialog();
        }
    }

    @Override
    protected void showGrowthExitDialog() {
        // Uses an empty gid when there is no context or no game info.
        String gid = playContext==null||playContext.getGameInfo()==null?"":playContext.getGameInfo().getGid();
        GrowthExitHelper.checkExit(gid, new GrowthExitCallback(this));
    }

    /**
     * Game results are ignored.
     */
    @Override
    public void onGameResult(@NotNull String result) {
    }

    /**
     * 创建一个 gameview 的 fragment
     */
    public GameViewFragment createGameView() {
        //返回游戏加载界面
        final GameLoadingView loadingView = new GameLoadingView(null) {
            @Nullable
            @Override
            public ViewGroup getLoadingContainer() {
                // Returns null, so no loading container is given.
                return null;
            }

            // Refreshed from playContext on each call when that is an OpenGameContext; otherwise
            // the last cached value is kept.
            OpenGameContext openGameContext = null;

            @Override
            public void loadAvatar(RecycleImageView avatarIv, final int itemSize) {
                if (playContext instanceof OpenGameContext) {
                    openGameContext = (OpenGameContext) playContext;
                }
                // The avatar loads only when the context asks for the loading page.
                if (openGameContext != null && openGameContext.showLoadingPage) {
                    if (avatarIv != null) {
                        GameAvatarLoader.getInstance().loadAvatar(avatarIv, playContext.getGameInfo().getGid(), itemSize);
                    }
                }
            }

            @Override
            public void showLoading(Context context, GameInfo info) {
                if (playContext instanceof OpenGameContext) {
                    openGameContext = (OpenGameContext) playContext;
                }
                // The loading screen is shown only when the context asks for it; otherwise nothing
                // is shown.
                if (openGameContext != null && openGameContext.showLoadingPage) {
                    super.showLoading(context, info);
                }
            }
        };
        // 展示游戏页面
        return new GameViewFragment(loadingView, new GameViewFragment.ContainerProvider() {
            @NotNull
            @Override
            public ViewGroup getContainer() {

                // The container is fetched from the host's callback each time it is asked for.
                return playerCallback.getGameViewContainer();
            }
        });
    }

    @Override
    public GameView getGameView() {
        // Builds a new fragment on each call.
        return createGameView();
    }
}

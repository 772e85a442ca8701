/*
 * Connects the game center's lifecycle callbacks, invite rejections and invite timeouts to
 * game-info tracking, audio-mode handling and a shared invite helper. The constructor registers
 * one lifecycle object and subscribes to the reject-invite notification, while timeout handling is
 * only wired up once listenInviteTimeout is called. Across a play session, preload marks the game
 * as playing, a load that does not fail saves the current audio mode, and exit stops play
 * tracking, restores that mode on a background task and tells the invite helper. The saved audio
 * mode is the only state shared between load and exit.
 */
package com.yy.game.gamemodule;

import android.media.AudioManager;

import com.yy.appbase.abtest.serverab.IServerABService;
import com.yy.appbase.core.DefaultController;
import com.yy.appbase.growth.GrowthMsgDef;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.SystemServiceUtils;
import com.yy.framework.core.Environment;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.R;
import com.yy.game.gamemodule.invite.GameInviteHelper;
import com.yy.game.utils.GameLoadFailureHandler;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.IMPKAcceptResBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInviteData;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameInviteService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.callback.IGameInviteTimeoutListener;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

public class GameControllerNew extends DefaultController {
    IGameCenterService gameCenterService;
    // audio mode saved when the game loads, restored when it exits
    int savedAudioMode = -1;

    /**
     * One helper instance is shared by the exit callback, the reject notification and the timeout
     * listener, so all invite follow-up for this controller goes through the same object.
     */
    GameInviteHelper gameInviteHelper = new GameInviteHelper();


    /**
     * Initialises the lifecycle helper before registering the lifecycle object, so its onGameStart
     * call in onPlayGameStart finds it ready.
     */
    GameControllerNew(Environment environment, IGameCenterService gameCenterService) {
        super(environment);
        this.gameCenterService = gameCenterService;
        GameLifecycleHelper.instance.init();
        gameCenterService.registerGameLifecycle(gameLifecycle);
        NotificationCenter.getGlobalInstance().register(GameNotificationDef.GAME_REJECT_INVITE, this);

    }

    private IGameLifecycle gameLifecycle = new GameLifeWrapper() {
        @Override
        public void onPreloadGame(GamePlayContext context) {
            // Play tracking starts only when both the context and its game info are present;
            // otherwise preload does nothing here.
            if(context != null && context.getGameInfo() != null) {
                GameInfoModule infoModule = KvoModuleManager.getModule(GameInfoModule.class);
                infoModule.startPlayGame(context.getGameInfo());
            }
        }

        @Override
        public void onLoadGameFinish(GamePlayContext context, int loadResult, DefaultWindow loadingWindow) {
            super.onLoadGameFinish(context, loadResult, loadingWindow);
            // A result of 1 takes the failure path: an error toast and the failure handler, but
            // only if a context exists to hand to it.
            if (loadResult == 1) {
                if (context == null) {
                    MLog.info("cocosLua", "GameControllerNewonLoadGameFinish GamePlayContext为空");
                    return;
                }
                TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.game_info_error), 0);

                GameLoadFailureHandler.handle(context);
            }else{
                // Any result other than 1 records the current audio mode, so onGameExited can put
                // it back after the game has changed it.
                AudioManager audioManager = SystemServiceUtils.getAudioManager(RuntimeContext.sApplicationContext);
                if (audioManager != null) {
                    savedAudioMode = audioManager.getMode();

                }
            }
            // Only a result of 0 counts as a successful join; a result that is neither 0 nor 1
            // saves the audio mode but skips this block.
            if(loadResult == 0) {
                GameInfoModule infoModule = KvoModuleManager.getModule(GameInfoModule.class);
                infoModule.onGameJoinSuccess(context);
                IServerABService abService = ServiceManagerProxy.getService(IServerABService.class);
                // The PK match interaction message is sent only when the AB service is available,
                // right after the AB lookup is requested.
                if (abService != null) {
                    abService.getServerAB("social_game_match", null);
                    MsgDispatcher.getInstance().sendMessage(GrowthMsgDef.PK_MATCH_INTERACTION_INIT, context);
                }
            }
        }

        @Override
        public void onPlayGameStart(GamePlayContext context) {
            super.onPlayGameStart(context);
            GamePlayTracker.trackPlayStart();
            GameLifecycleHelper.instance.onGameStart(context);
        }

        @Override
        public void onGameExited(GamePlayContext context, int exitReason) {
            try {
                // Any exception while stopping play tracking is printed and swallowed, so the
                // audio restore and invite handling below still run.
                if(context.getGameInfo() != null) {
                    GameInfoModule infoModule = KvoModuleManager.getModule(GameInfoModule.class);
                    infoModule.stopPlayGame(context.getGameInfo());
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

            // The restore runs on the task executor rather than in the callback, and it uses
            // whatever value savedAudioMode holds when the task runs; that is -1 if no load has
            // saved a mode.
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    AudioManager audioManager = SystemServiceUtils.getAudioManager(RuntimeContext.sApplicationContext);
                    if (audioManager != null) {
                        MLog.info("GameControllerNew", "restore audio mode to " + savedAudioMode);
                        try {
                            audioManager.setMode(savedAudioMode);
                        } catch (SecurityException e) {
                            MLog.error("GameControllerNew", e);
                            // In debuggable builds the SecurityException is thrown again from the
                            // task after logging, and in other builds it is only logged.
                            if (RuntimeContext.sIsDebuggable) {
                                throw e;
                            }
                        }

                    }
                }
            });

            // Runs on every exit, whether or not the play-tracking step above threw, and passes
            // the exit reason through to the invite helper.
            gameInviteHelper.onGameExited(context.getGameInfo(), exitReason);
        }

    };

    @Override
    public void notify(Notification notification) {
        super.notify(notification);
        int id = notification.id;
        // The notification's payload must be an IMPKAcceptResBean, and its game id must resolve to
        // known game info; otherwise the event is dropped, with an error logged when the game info
        // is missing.
        if (id == GameNotificationDef.GAME_REJECT_INVITE &&
                notification.extObj instanceof IMPKAcceptResBean) {
            IMPKAcceptResBean resBean = (IMPKAcceptResBean) notification.extObj;
            IGameInfoService gameInfoService = getServiceManager().getService(IGameInfoService.class);
            GameInfo gameInfo = gameInfoService.getGameInfoByGid(resBean.getGameId());
            if (gameInfo == null) {
                MLog.error("GameControllerNew", "GAME_REJECT_INVITE gameinfo == null");
                return;
            }
            gameInviteHelper.onInviteRejected(gameInfo);
        }
    }

    /**
     * Each call registers a new listener with the invite service, and timeouts whose data or game
     * info is null are ignored.
     */
    public void listenInviteTimeout() {
        IGameInviteService inviteService = getServiceManager().getService(IGameInviteService.class);
        inviteService.registerGameInviteTimeoutListener(new IGameInviteTimeoutListener() {
            @Override
            public void onGameInviteTimeout(GameInviteData inviteData) {
                if (inviteData != null && inviteData.mGameInfo != null) {
                    gameInviteHelper.onInviteTimeout(inviteData.mGameInfo);
                }
            }
        });
    }

}

package com.yy.game.gamemodule.teamgame;

import android.text.TextUtils;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;
import com.yy.appbase.ui.dialog.OkCancelDialog;
import com.yy.appbase.ui.dialog.OkCancelDialogListener;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.game.gamemodule.teamgame.teammatch.manager.TeamMatchManager;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamRoomController;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainCallback;
import com.yy.game.module.gameroom.danmu.DanmuView;
import com.yy.game.msg.GameMessages;
import com.yy.hiyo.game.base.IGameMsgListener;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.teamgame.TeamGamePlayContext;
import com.yy.hiyo.voice.base.roomvoice.IRoomLifeCycleCallback;
import com.yy.hiyo.voice.base.roomvoice.IRoomManagerService;
import com.yy.hiyo.voice.base.roomvoice.RoomSlot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays a team game in a window of its own: the team's voice room, the barrage of the room, the
 * game's calls about mics, team exit and play again, and leaving the room with a confirm.
 */
public class TeamGamePlayer extends GamePlayer {
    private static final int VOICE_ROOM_TYPE = 12;
    private static final CocosProxyType[] CALL_TYPES = {CocosProxyType.micStatusQuery, CocosProxyType.teamExit, CocosProxyType.teamPlayAgain};
    final int matchType;
    TeamGamePlayContext playContext;
    RoomSlot roomData;
    int seatNumber;
    final DanmuManager danmuManager = new DanmuManager();
    int state;
    private boolean loaded;
    private long loadStartTime;
    private DefaultWindow gameWindow;
    private DanmuView danmuView;
    private final GameApi gameApi = new GameApi();
    private final DialogManager dialogManager = new DialogManager();
    private final IGameMsgListener msgListener = new TeamGamePlayer$2(this);
    private final Function1<Boolean, Unit> exitHandler = new TeamGamePlayer$13(this);

    /** The game's calls to the app, each handled off the main thread. */
    private final IGameCallAppFunction callAppFunction = (context, seqId, event, args) -> {
        String json = args.isEmpty() ? "" : args.get(0);
        if (event == CocosProxyType.micStatusQuery.getEvent()) {
            YYTaskExecutor.execute(new TeamGamePlayer$5(this, json, context, seqId));
        } else if (event == CocosProxyType.teamExit.getEvent()) {
            YYTaskExecutor.execute(new TeamGamePlayer$7(this, json));
        } else {
            YYTaskExecutor.execute(new TeamGamePlayer$12(this, json));
        }
        return "";
    };

    private final IRoomLifeCycleCallback<RoomSlot> roomCallback = new IRoomLifeCycleCallback<RoomSlot>() {
        @Override
        public void onRoomCreate(RoomSlot room, int type, Object... extra) {
        }

        @Override
        public void onRoomRestart(RoomSlot room, int type) {
        }

        @Override
        public void onRoomResume(RoomSlot room, int type) {
        }

        @Override
        public void onRoomPause(RoomSlot room, int type) {
        }

        @Override
        public void onRoomDestory(RoomSlot room, int type) {
            if (room == roomData) {
                roomData = null;
            }
        }
    };

    public TeamGamePlayer(Environment environment, int matchType) {
        super(environment);
        this.matchType = matchType;
    }

    @Override
    protected int checkPlay(GamePlayContext context) {
        return context instanceof TeamGamePlayContext ? 0 : 1;
    }

    @Override
    protected void startGame(GamePlayContext context) {
        playContext = (TeamGamePlayContext) context;
        state = 0;
        loaded = false;
        loadStartTime = System.currentTimeMillis();
        gameWindow = new DefaultWindow(mContext, this, "TeamGameWindow");
        danmuView = new DanmuView(mContext);
        gameWindow.getBaseLayer().addView(danmuView);
        mWindowMgr.pushWindow(gameWindow, false);
        roomData = getServiceManager().getService(IRoomManagerService.class)
                .joinRoom(context.getRoomId(), VOICE_ROOM_TYPE, roomCallback);
        getServiceManager().getService(IGameMessageService.class).addGameMsgListener(msgListener);
        for (CocosProxyType type : CALL_TYPES) {
            gameApi.getCocosProxy().addGameCallAppFunction(type, callAppFunction);
        }
        TeamGameHiidoReporter.reportLoad(playContext);
    }

    @Override
    protected void onLoadFinish(GamePlayContext context, int code) {
        loaded = code == 0;
        if (!loaded) {
            TeamGameHiidoReporter.reportLoadFail(playContext, loadStartTime);
            return;
        }
        TeamGameHiidoReporter.reportLoadSuccess(playContext, loadStartTime);
        TeamGameHiidoReporter.reportShow(playContext);
        TeamGameHiidoReporter.reportMicStatus(playContext, true,
                roomData != null && roomData.room.getMyStatus().isMicOpen());
    }

    @Override
    protected void onExit(GamePlayContext context, int reason) {
        for (CocosProxyType type : CALL_TYPES) {
            gameApi.getCocosProxy().removeGameCallAppFunction(type);
        }
        getServiceManager().getService(IGameMessageService.class).removeGameMsgListener(msgListener);
        if (roomData != null) {
            getServiceManager().getService(IRoomManagerService.class).leaveRoom(roomData, VOICE_ROOM_TYPE);
        }
        mDialogLinkManager.dismissDialog();
        mWindowMgr.popWindow(false, gameWindow);
        TeamGameHiidoReporter.reportExit(playContext);
        playContext = null;
    }

    /** 5: the game ends on error or exit; 9: the whole team leaves; 10: the team plays again. Each ends this play. */
    void setState(int state) {
        this.state = state;
        if (playContext != null && state == 10) {
            playAgain();
        }
        if (playContext != null && (state == 5 || state == 9 || state == 10)) {
            leaveGame(null);
        }
    }

    /** The team of this play's room comes back together for the game; the match page shows the team the server answers with. */
    private void playAgain() {
        final GameInfo game = playContext.getGameInfo();
        TeamRoomController room = TeamMatchManager.getInstance().getTeamProvider();
        TeamInfo team = room.getTeamInfo(playContext.getTeamId());
        room.playAgain(game, team == null ? 0 : team.getTeamTemplate(),
                KvoModuleManager.getModule(UserInfoModule.class).getCacheUserInfo(AccountUtil.getUid()),
                playContext.getRoomId(), seatNumber, new PlayAgainCallback() {
                    @Override
                    public void onSuccess(String gameId, int teamTemplate, String roomId, String teamId) {
                        sendMessage(GameMessages.OPEN_TEAM_MATCH_WINDOW, teamTemplate, 0, game);
                    }

                    @Override
                    public void onError(String code, String msg, long date) {
                        MLog.info("TeamGamePlayer", "play again failed %s %s", code, msg);
                    }
                });
    }

    /** Back asks before leaving a running game; one still loading is left at once. */
    @Override
    protected boolean onWindowBackKeyEvent() {
        exitHandler.invoke(loaded);
        return true;
    }

    DialogManager getDialogManager() {
        return dialogManager;
    }

    GameApi getGameApi() {
        return gameApi;
    }

    final class DanmuManager {
        DanmuView getDanmuView(GameInfo gameInfo) {
            return playContext != null && gameInfo == playContext.getGameInfo() ? danmuView : null;
        }
    }

    final class DialogManager {
        void showDialog(String msg, String ok, String cancel, IGameDialogCallback callback) {
            mDialogLinkManager.showDialog(new OkCancelDialog(msg, ok, cancel, new OkCancelDialogListener() {
                @Override
                public void onOk() {
                    mDialogLinkManager.dismissDialog();
                    callback.onOk();
                }

                @Override
                public void onCancel() {
                    mDialogLinkManager.dismissDialog();
                    callback.onCancel();
                }
            }));
        }
    }

    final class GameApi {
        private final RoomApi roomApi = new RoomApi();

        ICocosProxyService getCocosProxy() {
            return getServiceManager().getService(ICocosProxyService.class);
        }

        RoomApi getRoomApi() {
            return roomApi;
        }
    }

    final class RoomApi {
        private final RoomManager roomManager = new RoomManager();

        RoomManager getRoomManager() {
            return roomManager;
        }
    }

    final class RoomManager {
        /** Leaving the game's room ends the play. */
        void exitRoom(String roomId) {
            if (playContext != null && TextUtils.equals(roomId, playContext.getRoomId())) {
                leaveGame(null);
            }
        }
    }
}

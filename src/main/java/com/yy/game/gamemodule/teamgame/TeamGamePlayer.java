/*
 * Runs a team game in a window of its own. startGame casts the context to the team type that
 * checkPlay accepts, then pushes the window with a barrage view, joins the team's voice room,
 * listens for game messages and registers one handler for three game-to-app calls. onExit undoes
 * each of these and clears the play context. The game's calls are parsed on a worker thread, and
 * their effects are posted back to the main thread, where setState turns exit and play-again codes
 * into leaving the game. The back key, the confirm dialog and the inner room manager all end the
 * play through leaveGame, but only when the room id matches.
 */
package com.yy.game.gamemodule.teamgame;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;
import com.yy.appbase.service.model.RoomUserMicStatus;
import com.yy.appbase.ui.dialog.OkCancelDialog;
import com.yy.appbase.ui.dialog.OkCancelDialogListener;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.R;
import com.yy.game.gamemodule.GameErrorLogger;
import com.yy.game.gamemodule.base.GamePlayer;
import com.yy.game.gamemodule.teamgame.teammatch.manager.TeamMatchManager;
import com.yy.game.gamemodule.teamgame.teammatch.model.JsTeamExitBean;
import com.yy.game.gamemodule.teamgame.teammatch.model.JsTeamPlayAgainBean;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamRoomController;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.PlayAgainCallback;
import com.yy.game.module.gameroom.danmu.DanmuView;
import com.yy.game.module.jscallappmodule.model.GetRelationBean;
import com.yy.game.msg.GameMessages;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.IGameMsgListener;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.IGameDialogCallback;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.bean.teamgame.TeamGamePlayContext;
import com.yy.hiyo.voice.base.bean.MicStatusBean;
import com.yy.hiyo.voice.base.roomvoice.IRoomLifeCycleCallback;
import com.yy.hiyo.voice.base.roomvoice.IRoomManagerService;
import com.yy.hiyo.voice.base.roomvoice.MultiplayerRoom;
import com.yy.hiyo.voice.base.roomvoice.RoomSlot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Plays a team game in a window of its own: the team's voice room, the barrage of the room, the
 * game's calls about mics, team exit and play again, and leaving the room with a confirm.
 */
public class TeamGamePlayer extends GamePlayer {
    /**
     * Passed to both joinRoom and leaveRoom, so the two calls name the same kind of room.
     */
    private static final int VOICE_ROOM_TYPE = 12;
    /**
     * The handler is registered for these three calls in startGame and removed for them in onExit.
     */
    private static final CocosProxyType[] CALL_TYPES = {CocosProxyType.micStatusQuery, CocosProxyType.teamExit, CocosProxyType.teamPlayAgain};
    final int matchType;
    TeamGamePlayContext playContext;
    RoomSlot roomData;
    /**
     * Seat number from the last play-again call, which playAgain sends to the server. It is
     * written on a worker thread before the state change is posted to the main thread.
     */
    int seatNumber;
    final DanmuManager danmuManager = new DanmuManager();
    /**
     * Last code passed to setState; reset to 0 at every start.
     */
    int state;
    /**
     * True only after a load finishes with code 0. It decides whether the back key asks before
     * leaving.
     */
    private boolean loaded;
    private long loadStartTime;
    private DefaultWindow gameWindow;
    private DanmuView danmuView;
    private final GameApi gameApi = new GameApi();
    private final DialogManager dialogManager = new DialogManager();
    /**
     * Kept in fields so that onExit removes the same instances that startGame added.
     */
    private final IGameMsgListener msgListener = new BarrageListener(this);
    private final Function1<Boolean, Unit> exitHandler = new ExitHandler(this);

    /** The game's calls to the app, each handled off the main thread. */
    private final IGameCallAppFunction callAppFunction = (context, seqId, event, args) -> {
        // Only the first argument is passed on as JSON; any further arguments are ignored.
        String json = args.isEmpty() ? "" : args.get(0);
        if (event == CocosProxyType.micStatusQuery.getEvent()) {
            YYTaskExecutor.execute(new MicStatusQueryTask(this, json, context, seqId));
        } else if (event == CocosProxyType.teamExit.getEvent()) {
            YYTaskExecutor.execute(new TeamExitTask(this, json));
        } else {
            YYTaskExecutor.execute(new PlayAgainTask(this, json));
        }
        // The game's answer, where there is one, comes later from the task: mic status is answered
        // through callGameFunction with this seqId. So the value returned here is empty.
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
            // Compared by identity, so a callback for another room leaves this play's room alone.
            // Once cleared, onExit skips leaving and the mic lookups return early.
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
        // 0 accepts the context; 1 rejects any context that is not a team context.
        return context instanceof TeamGamePlayContext ? 0 : 1;
    }

    @Override
    protected void startGame(GamePlayContext context) {
        playContext = (TeamGamePlayContext) context;
        // State, load flag and load start time are reset for each play, so the load durations
        // reported later are measured from this call.
        state = 0;
        loaded = false;
        loadStartTime = System.currentTimeMillis();
        gameWindow = new DefaultWindow(mContext, this, "TeamGameWindow");
        danmuView = new DanmuView(mContext);
        gameWindow.getBaseLayer().addView(danmuView);
        mWindowMgr.pushWindow(gameWindow, false);
        // The room returned here is kept for mic lookups and for leaving; onRoomDestory may clear
        // it.
        roomData = getServiceManager().getService(IRoomManagerService.class)
                .joinRoom(context.getRoomId(), VOICE_ROOM_TYPE, roomCallback);
        getServiceManager().getService(IGameMessageService.class).addGameMsgListener(msgListener);
        for (CocosProxyType type : CALL_TYPES) {
            // The same handler serves all three call types and tells them apart by event inside.
            gameApi.getCocosProxy().addGameCallAppFunction(type, callAppFunction);
        }
        TeamGameHiidoReporter.reportLoad(playContext);
    }

    @Override
    protected void onLoadFinish(GamePlayContext context, int code) {
        // Any non-zero code counts as a failed load; the back key then leaves without asking.
        loaded = code == 0;
        if (!loaded) {
            TeamGameHiidoReporter.reportLoadFail(playContext, loadStartTime);
            return;
        }
        TeamGameHiidoReporter.reportLoadSuccess(playContext, loadStartTime);
        TeamGameHiidoReporter.reportShow(playContext);
        // If the room was destroyed, roomData is null and the mic is reported as closed.
        TeamGameHiidoReporter.reportMicStatus(playContext, true,
                roomData != null && roomData.room.getMyStatus().isMicOpen());
    }

    @Override
    protected void onExit(GamePlayContext context, int reason) {
        // Each registration made in startGame is removed here, so game calls and barrage messages
        // stop reaching a finished play.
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
        // Cleared last so the exit report above still sees it. After this, setState and exitRoom
        // do nothing and the barrage lookup returns null.
        playContext = null;
    }

    /** 5: the game ends on error or exit; 9: the whole team leaves; 10: the team plays again. Each ends this play. */
    void setState(int state) {
        this.state = state;
        // Play again first asks the server to regroup, and then the play ends like the other two
        // codes. For example, setState(10) calls playAgain and then leaveGame, setState(9) only
        // leaves, and any other code is just stored.
        if (playContext != null && state == 10) {
            playAgain();
        }
        if (playContext != null && (state == 5 || state == 9 || state == 10)) {
            leaveGame(null);
        }
    }

    /** The team of this play's room comes back together for the game; the match page shows the team the server answers with. */
    private void playAgain() {
        // The game is kept in a local so the server's answer does not depend on playContext, which
        // onExit clears while the request may still be pending.
        final GameInfo game = playContext.getGameInfo();
        TeamRoomController room = TeamMatchManager.getInstance().getTeamProvider();
        TeamInfo team = room.getTeamInfo(playContext.getTeamId());
        // A team that is no longer known locally is sent with template 0.
        room.playAgain(game, team == null ? 0 : team.getTeamTemplate(),
                KvoModuleManager.getModule(UserInfoModule.class).getCacheUserInfo(AccountUtil.getUid()),
                playContext.getRoomId(), seatNumber, new PlayAgainCallback() {
                    @Override
                    public void onSuccess(String gameId, int teamTemplate, String roomId, String teamId) {
                        // The match window opens with the template the server returned, not the
                        // one sent.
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
        // Returns true in every case, so the key counts as handled whatever the handler decides.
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
            // Only the game of the current play gets the barrage view, matched by identity; other
            // games and a finished play get null.
            return playContext != null && gameInfo == playContext.getGameInfo() ? danmuView : null;
        }
    }

    final class DialogManager {
        void showDialog(String msg, String ok, String cancel, IGameDialogCallback callback) {
            // Both buttons dismiss the dialog first and then pass the choice on to the caller's
            // callback.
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
            // The service is looked up on every call rather than cached.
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
            // TextUtils.equals treats two nulls as equal and a null against a value as different,
            // so a room id of another room does not end the play.
            if (playContext != null && TextUtils.equals(roomId, playContext.getRoomId())) {
                leaveGame(null);
            }
        }
    }

    private static class BarrageListener implements IGameMsgListener {

        final TeamGamePlayer player;

        BarrageListener(TeamGamePlayer player) {
            this.player = player;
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
        public void onExpressNotify(long from, String message) {

        }

        @Override
        public void onBarrageNotify(BarrageInfo info, String roomId, int state) {
            try {
                // The dispatch work runs on a worker thread. An exception while queuing it is
                // logged and not thrown back to the message service.
                YYTaskExecutor.execute(new BarrageDispatchTask(player,state,roomId,info));
            } catch (Exception e) {
                GameErrorLogger.logError("teamGame", e);
            }

        }

        @Override
        public void onExpressBrocstNotify(String sessionId, long uid, String expresskv) {

        }


    }

    // 获取麦位状态
    private static class MicStatusQueryTask extends YYTaskExecutor.RunnableEx {

        final String json;
        final String functionName;
        final long callId;
        final TeamGamePlayer player;

        MicStatusQueryTask(TeamGamePlayer player, String json, String functionName, long callId) {
            this.player = player;
            this.json = json;
            this.functionName = functionName;
            this.callId = callId;
        }

        @Override
        public void run() {
            // The room is checked here on the worker thread and again on the main thread, because
            // it can be destroyed in between.
            if(player.roomData == null || player.roomData.room == null){
                return;
            }
            try {
                GetRelationBean relationBean = JsonParser.parseJsonObject(json,
                        GetRelationBean.class);
                final long uid = relationBean.getUid();

                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean existFlag = false; // 标记用户是否存在
                        if(player.roomData == null || player.roomData.room == null){
                            return;
                        }
                        // The cast assumes the joined room is a MultiplayerRoom. Each entry with a
                        // matching uid answers the game. A uid not in the list is answered with
                        // mic status 0, so the game always gets at least one reply once parsing
                        // succeeds.
                        for (RoomUserMicStatus micStatus : ((MultiplayerRoom) player.roomData.room).getRoomUserMicStatusList()) {
                            if (micStatus.getUid() == uid) {
                                existFlag = true;
                                MicStatusBean micStatusBean = new MicStatusBean(micStatus.getUid(), micStatus.isMicOpen() ? 1 : 0);
                                player.getGameApi().getCocosProxy().callGameFunction(functionName, callId, CocosProxyType.micStatusQueryCallBack, micStatusBean);
                            }
                        }
                        if(!existFlag) {
                            MicStatusBean micStatusBean = new MicStatusBean(uid, 0);
                            player.getGameApi().getCocosProxy().callGameFunction(functionName, callId, CocosProxyType.micStatusQueryCallBack, micStatusBean);
                        }
                    }
                });

            } catch (Exception e) {
                // Only the message is logged; in this case no answer is sent to the game.
                GameErrorLogger.logError("teamGame", e.getMessage());
            }
        }
    }

    private static class TeamExitTask extends YYTaskExecutor.RunnableEx {
        final String json;
        final TeamGamePlayer player;

        TeamExitTask(TeamGamePlayer player, String json) {
            this.player = player;
            this.json = json;
        }

        @Override
        public void run() {
            try {
                // Parsed on the worker thread; the state change is posted so that setState and
                // leaveGame run on the main thread.
                final JsTeamExitBean exitBean = new Gson().fromJson(this.json, JsTeamExitBean.class);
                YYTaskExecutor.postToMainThread(new Runnable() {

                    @Override
                    public void run() {
                        // Type 1 maps to state 9, and any other type maps to state 5.
                        if (exitBean.getType() == 1) {
                            player.setState(9);
                        } else {
                            player.setState(5);
                        }
                    }
                });
            } catch (Exception e) {
                GameErrorLogger.logError("teamGame", e);
            }
        }
    }

    // 再来一局
    static class PlayAgainTask implements Runnable {

        final String json;
        final TeamGamePlayer player;

        PlayAgainTask(TeamGamePlayer player, String json) {
            this.player = player;
            this.json = json;
        }

        @Override
        public void run() {
            try {
                Gson gson = new Gson();
                JsTeamPlayAgainBean againBean = gson.fromJson(json, JsTeamPlayAgainBean.class);
                // Stored before the state change is posted, so the playAgain call on the main
                // thread sends this seat.
                player.seatNumber = againBean.getSeatNumber();
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        player.setState(10);
                    }
                });

            } catch (Throwable throwable) {
                // Any Throwable, a parse failure included, goes to the error task on the main
                // thread, and the state is left unchanged.
                YYTaskExecutor.postToMainThread(new TeamGameErrorTask(PlayAgainTask.this, throwable));
            }
        }
    }

    private static class ExitHandler implements Function1<Boolean, Unit> {

        final TeamGamePlayer player;

        ExitHandler(TeamGamePlayer player) {
            this.player = player;
        }

        @Override
        public Unit invoke(Boolean confirm) {
            // The argument is the loaded flag. True shows the yes/no dialog, where yes exits the
            // room and no keeps the play running; false exits at once.
            if (confirm) {
                if(player.getDialogManager() != null){
                    String dialogMsg = ResourceUtils.getString(R.string.team_game_exit_confirm);
                    String strOk = ResourceUtils.getString(com.yy.framework.R.string.dialog_btn_yes);
                    String strCancel = ResourceUtils.getString(com.yy.framework.R.string.dialog_btn_no);
                    player.getDialogManager().showDialog(dialogMsg, strOk, strCancel, new IGameDialogCallback() {
                        @Override
                        public void onOk() {
                            // The room id is read when yes is tapped, not when the dialog opened.
                            player.getGameApi().getRoomApi().getRoomManager().exitRoom(player.playContext.getRoomId());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            } else {
                player.getGameApi().getRoomApi().getRoomManager().exitRoom(player.playContext.getRoomId());
            }
            // Function1 must return Unit; null is returned, and its callers ignore the result.
            return null;
        }
    }
}

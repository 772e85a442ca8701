/*
 * Reports game statistics from lifecycle callbacks and from a check of the device's graphics
 * support. On construction it registers a lifecycle object and reports engine support once,
 * guarded by a persisted setting flag. View init records an elapsed-realtime start stamp and sends
 * an open event. Load finish reports the time since that stamp as the load time, and view detach
 * reports the session duration, clears the stamp and sends a leave event. Because gameStartTime is
 * shared by these three callbacks, load time and duration are only reported after a view init has
 * set it.
 */
package com.yy.game.gamemodule;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.yy.appbase.core.DefaultController;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.SettingFlags;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.download.version.GameVersion;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.tjgsdk.TjgSDK;
import com.yy.tjgsdk.event.Event;
import com.yy.tjgsdk.event.EventStage;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * 报指
 */
public class GameReportController extends DefaultController {

    public GameReportController(Environment environment) {
        super(environment);
        IGameCenterService gameCenterService = getServiceManager().getService(IGameCenterService.class);
        gameCenterService.registerGameLifecycle(gameLifecycle);

        reportEngineSupportOnce();
    }

    /**
     * Reads the flag first and sets it only after a successful report, so if an exception is
     * thrown the report is retried on the next construction.
     */
    private void reportEngineSupportOnce() {
        try {
            boolean hasReportGameExt = SettingFlags.getBoolean("hasreportgameext", false);
            if (!hasReportGameExt) {
                // Stays -1 below Lollipop, so the report can tell "not checked" apart from
                // "absent" (0) and "present" (1).
                int aep = -1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    aep = mContext.getPackageManager().hasSystemFeature("android.hardware.opengles.aep") ? 1 : 0;

                // reqGlEsVersion carries the major version in its upper 16 bits, so 0x30000 or
                // above maps to 3 and anything lower maps to 2; if there is no ActivityManager the
                // value stays 0.
                int gles = 0;
                ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    gles = activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000 ? 3 : 2;
                }

                reportEngineSupport(aep, gles);
                SettingFlags.setBoolean("hasreportgameext", true);
            }
        } catch (Exception e) {
            MLog.error("GameReportController", e);
        }
    }

    /**
     * Sends the two values as the integer fields of a perf record of type engine_support_ext.
     */
    private static void reportEngineSupport(int aep, int gles) {
        StatisContent content = new StatisContent();
        content.put("act", "hagoperf");
        content.put("perftype", "engine_support_ext");
        content.put("ifield", aep);
        content.put("ifieldtwo", gles);
        HiidoStatis.reportContent(content);
    }

    /**
     * Sends the load time in the integer field and the game id in the string field of a game_load
     * perf record.
     */
    private static void reportGameLoad(String gid, int time) {
        StatisContent content = new StatisContent();
        content.put("act", "hagoperf");
        content.put("perftype", "game_load");
        content.put("ifield", time);
        content.put("sfield", gid);
        HiidoStatis.reportContent(content);
    }

    /**
     * getExtendValue can return a non-String, so each value is type-checked and replaced with an
     * empty string when it is not a String.
     */
    private static void reportGameEvent(GamePlayContext context, String eventId) {
        String gameFrom;
        if (context.getExtendValue("game_from", "")instanceof String) {
            gameFrom = (String) context.getExtendValue("game_from", "");
        } else {
            gameFrom = "";
        }
        String h5Detail;
        if (context.getExtendValue("h5_detail", "")instanceof String) {
            h5Detail = (String) context.getExtendValue("h5_detail", "");
        } else {
            h5Detail = "";
        }

        // Games opened from the activity page send the H5 detail and no game id, version or room;
        // every other source sends the game id, module version and room id, each falling back to
        // an empty string when game info is missing.
        if (StringUtils.equal(gameFrom, GameContextDef.GameFrom.ACTIVITY_PAGE_GAME.getId())){
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20029429")
                    .put("function_id", eventId)
                    .put("game_open_source", gameFrom)
                    .put("h5_detail", h5Detail));
        } else {
            String gid = "";
            if (context.getGameInfo() != null) {
                gid = context.getGameInfo().getGid();
            }

            String gid_ver = "";
            if (context.getGameInfo() != null) {
                gid_ver = context.getGameInfo().getModulerVer();
            }
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20029429")
                    .put("function_id", eventId)
                    .put("gid", gid)
                    .put("gid_ver", gid_ver)
                    .put("room_id", context.getRoomId())
                    .put("game_open_source", gameFrom));
        }
    }

    /**
     * Elapsed-realtime milliseconds at view init, or 0 when no game view is active;
     * onLoadGameFinish and onGameViewDetach both read it.
     */
    long gameStartTime = 0;
    private IGameLifecycle gameLifecycle = new GameLifeWrapper() {
        @Override
        public void onGameViewInit(GamePlayContext context) {
            super.onGameViewInit(context);
            if (context == null) {
                MLog.error("GameReportController", "report game start error !!!!!!");
                return;
            }
            // Elapsed realtime is used so that wall-clock changes cannot distort the durations
            // computed from this stamp.
            gameStartTime = SystemClock.elapsedRealtime();
            String roomId = context.getRoomId();
            String gid = "";
            if (context.getGameInfo() != null) {
                gid = context.getGameInfo().getGid();
            }
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20029429")
                    .put("room_id", roomId)
                    .put("function_id", "game_open")
                    .put("gid", gid)
                    .put("gid_ver", context.getGameInfo() != null ? context.getGameInfo().getModulerVer() : ""));
            MLog.info("GameReportController", "start game report,gid:%s, ts:%d, roomId:%s", gid, gameStartTime, roomId);
            RuntimeContext.onGameStarted(gid);

            // Fires the join event after a delay of 10000 passed to the executor, not at view init
            // itself.
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Event event = TjgSDK.Companion.getInstance().obtianEvent( "game_state", "GameJoinGame", 4);
                    event.withRefState(1, "app_state");
                    TjgSDK.Companion.getInstance().fireEvent(event, EventStage.End, "");
                }
            }, 10000);
            //游戏上报基础 游戏类型
            reportGameEvent(context,"game_open_detail");
        }

        @Override
        public void onGameViewDetach(GamePlayContext context) {
            super.onGameViewDetach(context);
            if (context == null) {
                MLog.error("GameReportController", "report game stop error !!!!!!");
                return;
            }
            // A zero start means no view init was seen, so the close event is skipped; for
            // example, a start of 120000 and a detach at 185000 report game_dr "65000".
            if (gameStartTime != 0) {
                long ts = SystemClock.elapsedRealtime();
                long dr = ts - gameStartTime;
                String roomId = context.getRoomId();
                String gid = "";
                if (context.getGameInfo() != null) {
                    gid = context.getGameInfo().getGid();
                }
                HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20029429")
                        .put("room_id", roomId)
                        .put("function_id", "game_close")
                        .put("gid", gid)
                        .put("game_dr", String.valueOf(dr))
                        .put("gid_ver", context.getGameInfo() != null ? context.getGameInfo().getModulerVer() : ""));
                MLog.info("GameReportController", "stop game report,gid:%s, dr:%d, roomId:%s", gid, dr, roomId);
            }
            // The stamp is cleared even when the context is valid but no start was recorded, so a
            // later load-finish without a new view init cannot report a load time.
            gameStartTime = 0;
            RuntimeContext.onGameStoped();

            Event event = TjgSDK.Companion.getInstance().obtianEvent( "game_state", "GameLeaveGame", 4);
            event.withRefState(1, "app_state");
            TjgSDK.Companion.getInstance().fireEvent(event, EventStage.End, "");
        }

        @Override
        public void onLoadGameFinish(GamePlayContext context, int loadResult, @Nullable DefaultWindow loadingWindow) {
            super.onLoadGameFinish(context, loadResult, loadingWindow);
            // Load time is measured from view init to this callback, for example a start of 5000
            // and a finish at 7300 give 2300.
            if (loadResult == 0) {
                long startTimestamp = gameStartTime;
                long endTimestamp = SystemClock.elapsedRealtime();
                // Requires a recorded start, strictly increasing time and game info; the difference is
                // cast to int, so milliseconds must stay within int range.
                if (startTimestamp > 0 && endTimestamp > startTimestamp && context.getGameInfo() != null) {
                    reportGameLoad(context.getGameInfo().gid, (int) (endTimestamp - startTimestamp));
                }
                // The load_game_pack event compares the version held by GameVersion for this game
                // id with the game info's module version.
                if (context.getGameInfo() != null) {
                    HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20029429")
                            .put("function_id", "load_game_pack")
                            .put("gid", context.getGameInfo().gid)
                            .put("gid_ver", GameVersion.instance.getVersion(context.getGameInfo().gid))
                            .put("gid_ver_new", context.getGameInfo().getModulerVer()));
                }
            }

        }
    };
}

/*
 * Static helpers that send team game statistics events. Each one builds an event with
 * HiidoEvent.obtain, sets an event id and string fields, and passes it to HiidoStatis.reportEvent.
 * Every method returns without reporting when the context is null. Every event carries the game id
 * from the context's game info. Callers pass a start timestamp to the load result methods so the
 * elapsed time can be sent.
 */
package com.yy.game.gamemodule.teamgame;

import com.yy.hiyo.game.service.bean.teamgame.TeamGamePlayContext;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

public class TeamGameHiidoReporter {

    public static void reportLoadFail(TeamGamePlayContext context, long startTimestamp){
        if(context == null){
            return;
        }

        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20023773")
                .put("function_id", "load_fail")
                .put("match_time", String.valueOf(System.currentTimeMillis() - startTimestamp))
                .put("gid", context.getGameInfo().getGid())
                .put("game_type", String.valueOf(context.getGameInfo().getGameMode())));
    }

    public static void reportLoadSuccess(TeamGamePlayContext context, long startTimestamp){
        if(context == null){
            return;
        }

        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20023773")
                .put("function_id", "load_success")
                .put("match_time", String.valueOf(System.currentTimeMillis() - startTimestamp))
                .put("gid", context.getGameInfo().getGid())
                .put("game_type", String.valueOf(context.getGameInfo().getGameMode())));
    }

    public static void reportShow(TeamGamePlayContext context){
        if(context == null){
            return;
        }

        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20023777")
                .put("function_id", "show")
                .put("roomid", context.getRoomId())
                .put("gid", context.getGameInfo().getGid()));
    }

    public static void reportExit(TeamGamePlayContext context){
        if(context == null){
            return;
        }

        // Unlike the load events, this one has no function_id and sends a fixed game_type of "4"
        // instead of the game mode.
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20023773")
                .put("is_exit", "1")
                .put("game_type", "4")
                .put("gid" , context.getGameInfo().getGid()));
    }

    public static void reportLoad(TeamGamePlayContext context){
        if(context == null){
            return;
        }

        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20023773")
                .put("function_id", "load")
                .put("gid", context.getGameInfo().getGid())
                .put("game_type", context.getGameInfo().getGameMode() + ""));
    }

    /**
     * @param isGameStart 当前是否游戏开始
     * @param isSpeaking 当前是否讲话中
     */
    public static void reportMicStatus(TeamGamePlayContext context, boolean isGameStart, boolean isSpeaking){
        if(context == null){
            return;
        }

        // Both flags fold into one code: started and speaking gives 1, started and silent 2, not
        // started and speaking 3, not started and silent 4. The initial 0 is always overwritten.
        int status = 0;
        if(isGameStart){
            status = isSpeaking ? 1 : 2;
        }else{
            status = isSpeaking ? 3 : 4;
        }
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20028013")
                .put("mike_statu", status + "")
                .put("gid", context.getGameInfo().getGid())
                .put("mid", context.getModeId() + ""));
    }

}

/*
 * Sends one statistics event for a game that failed to load, carrying its game id, module version
 * and the context's room id.
 */
package com.yy.game.utils;

import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * Reports a game that failed to load, with the version it tried.
 */
public class GameLoadFailureHandler {

    public static void handle(GamePlayContext context) {
        // Empty strings are used when the context has no game info, so the event is still sent,
        // with only the room id filled.
        String gid = "";
        String gidVer = "";
        if (context.getGameInfo() != null) {
            gid = context.getGameInfo().getGid();
            gidVer = context.getGameInfo().getModulerVer();
        }
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20029429")
                .put("function_id", "game_load_fail")
                .put("gid", gid)
                .put("gid_ver", gidVer)
                .put("room_id", context.getRoomId()));
    }
}

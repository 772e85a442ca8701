/*
 * Reports one statistics event, marked game_play_start, each time trackPlayStart is called.
 */
package com.yy.game.gamemodule;

import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * Counts each game play that starts.
 */
class GamePlayTracker {

    static void trackPlayStart() {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20029429").put("function_id", "game_play_start"));
    }
}

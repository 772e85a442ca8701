/*
 * Reports the PK room's exit confirmation as an event carrying the room id and game id, both read
 * from the player's current play context.
 */
package com.yy.game.gamemodule.pkgame;

import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * The PK room's reports, under the room's event id.
 */
class PkGameStat {
    final PkGamePlayer player;

    PkGameStat(PkGamePlayer player) {
        this.player = player;
    }

    void reportExitConfirm() {
        GamePlayContext context = player.playContext;
        // player.playContext must be set. A missing game info reports an empty gid.
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777")
                .put("function_id", "exit_confirm")
                .put("roomid", context.getRoomId())
                .put("gid", context.getGameInfo() == null ? "" : context.getGameInfo().getGid()));
    }
}
